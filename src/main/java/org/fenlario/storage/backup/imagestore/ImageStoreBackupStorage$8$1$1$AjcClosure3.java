/*
 * Closure that runs the second success body of its callback, taking the callback from the call
 * arguments; no other value is passed.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$8$1$1$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$8$1$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        ImageStoreBackupStorage$8$1$1.success_aroundBody2((ImageStoreBackupStorage$8$1$1) args[0]);
        return null;
    }
}
