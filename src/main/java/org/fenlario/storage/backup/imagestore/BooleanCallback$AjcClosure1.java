/*
 * AspectJ around closure: run takes the target from its own args[0] and the Boolean from captured
 * state[1], then calls ImageStoreBackupStorage$7$1.success_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class BooleanCallback$AjcClosure1 extends AroundClosure {
    public BooleanCallback$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$7$1.success_aroundBody0((ImageStoreBackupStorage$7$1) args[0], (Boolean) state[1]);
        return null;
    }
}
