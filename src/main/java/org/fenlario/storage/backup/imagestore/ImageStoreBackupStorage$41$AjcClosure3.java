/*
 * Closure for ImageStoreBackupStorage$41.success: run calls success_aroundBody2 with the callback
 * from its first argument and the PingResponse held in state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$41$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$41$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41.success_aroundBody2((ImageStoreBackupStorage$41)args[0], (ImageStoreBackupStorageCommands.PingResponse)state[1]);
        return null;
    }
}
