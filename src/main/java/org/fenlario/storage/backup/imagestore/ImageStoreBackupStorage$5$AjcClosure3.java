/*
 * Closure that success() gives to the async-backup advice; run passes args[0] to
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$5$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$5$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$5.success_aroundBody2((ImageStoreBackupStorage$5) args[0]);
        return null;
    }
}
