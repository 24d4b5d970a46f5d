/*
 * Closure that AsyncBackupAspect runs to finish GetImagesMetaDataCallback.fail. It calls
 * logFailure with the callback taken from the run arguments and the ErrorCode stored at index 1 of
 * the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetImagesMetaDataFailClosure extends AroundClosure {
    public GetImagesMetaDataFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetImagesMetaDataCallback.logFailure((GetImagesMetaDataCallback) args[0],(ErrorCode) state[1]);
        return null;
    }
}
