/*
 * Closure handed to AsyncBackupAspect by ImageStoreBackupStorage$51.success. Its run calls
 * successInternal with the callback from args[0] and the CancelExportNbdImagesRsp from state slot
 * 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$51$SuccessClosure extends AroundClosure {
    public ImageStoreBackupStorage$51$SuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ImageStoreBackupStorage$51.successInternal((ImageStoreBackupStorage$51) args[0], (ImageStoreBackupStorageCommands.CancelExportNbdImagesRsp) state[1]);
        return null;
    }
}
