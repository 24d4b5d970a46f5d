/*
 * Closure for the single-call layer of ImageStoreBackupStorage$49.success: run casts args[0] back
 * to the completion and runs success_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$49$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$49$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$49.success_aroundBody0((ImageStoreBackupStorage$49) args[0]);
        return null;
    }
}
