/*
 * Closure that AsyncBackupAspect runs to finish GetImagesMetaDataCallback.success. It calls
 * handleSuccess with the callback taken from the run arguments and the reply stored at index 1 of
 * the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class GetImagesMetaDataSuccessClosure extends AroundClosure {
    public GetImagesMetaDataSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetImagesMetaDataCallback.handleSuccess((GetImagesMetaDataCallback) args[0],(ImageStoreBackupStorageCommands.GetImagesMetaDataRsp) state[1]);
        return null;
    }
}
