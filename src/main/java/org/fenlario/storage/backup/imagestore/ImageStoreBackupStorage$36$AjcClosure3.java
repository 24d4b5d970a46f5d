/*
 * Closure run by the AsyncBackupAspect around advice for success. It takes the callback from
 * args[0] and the ImageInfoResponse from its state slot 1, then calls success_aroundBody2 and
 * returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$36$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$36$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$36.success_aroundBody2((ImageStoreBackupStorage$36) args[0],
                (ImageStoreBackupStorageCommands.ImageInfoResponse) state[1]);
        return null;
    }
}
