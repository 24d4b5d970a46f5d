/*
 * AspectJ around-advice closure: when the advice proceeds, run carries out the flow's fail body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target flow object comes from the first argument, and the error code comes from the
        // closure state's second slot.
        ImageStoreBackupStorageMetaDataMaker$4$1$1.fail_aroundBody0((ImageStoreBackupStorageMetaDataMaker$4$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
