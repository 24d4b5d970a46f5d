/*
 * Closure that, on run, casts its first argument to ImageStoreBackupStorage$42 and calls that
 * class's static success_aroundBody2, then returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$42$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$42.success_aroundBody2((ImageStoreBackupStorage$42)args[0]);
        return null;
    }
}
