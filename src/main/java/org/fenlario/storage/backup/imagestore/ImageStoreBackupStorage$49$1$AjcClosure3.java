/*
 * Closure holding the ImageStoreBackupStorage$49$1 completion in its state; run hands args[0] on
 * to done_aroundBody2 and returns null because done() returns nothing.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$49$1$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$49$1$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$49$1.done_aroundBody2((ImageStoreBackupStorage$49$1) args[0]);
        return null;
    }
}
