package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$50$SuccessClosure extends AroundClosure {
    public ImageStoreBackupStorage$50$SuccessClosure(Object[] state) {
        super(state);
    }

    /**
     * Casts state slot 1 to ExportNbdImagesRsp, so success() must keep the response in that
     * slot.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$50.successInternal((ImageStoreBackupStorage$50) args[0], (ImageStoreBackupStorageCommands.ExportNbdImagesRsp) state[1]);
        return null;
    }
}
