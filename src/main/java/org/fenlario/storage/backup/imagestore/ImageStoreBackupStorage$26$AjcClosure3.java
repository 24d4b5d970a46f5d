/*
 * AroundClosure for the success path of the same callback: it calls $26.success_aroundBody2 with
 * args[0] and the PackExportedImagesResponse held in state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$26$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$26$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$26.success_aroundBody2((ImageStoreBackupStorage$26) args[0],
                (ImageStoreBackupStorageCommands.PackExportedImagesResponse) state[1]);
        return null;
    }
}
