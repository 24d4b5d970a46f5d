/*
 * Closure for the success path of ImageStoreBackupStorage$50, taking the completion from args[0]
 * and the response from the array given at construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Success closure. It runs successInternal with the ExportNbdImagesRsp held at state[1].
 */
public class ImageStoreBackupStorage$50$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$50$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run returns null whatever successInternal does, so the advice gets no value back.
        ImageStoreBackupStorage$50.successInternal((ImageStoreBackupStorage$50) args[0], (ImageStoreBackupStorageCommands.ExportNbdImagesRsp) state[1]);
        return null;
    }
}
