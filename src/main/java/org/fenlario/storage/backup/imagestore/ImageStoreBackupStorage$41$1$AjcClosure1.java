/*
 * Inner around-advice closure for ImageStoreBackupStorage$41$1.success: run casts its first
 * argument back to that callback and calls success_aroundBody0, which switches the storage to
 * Connected, then returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$41$1$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$41$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41$1.success_aroundBody0((ImageStoreBackupStorage$41$1)args[0]);
        return null;
    }
}
