/*
 * Outer success closure: run passes args[0] and the captured freed Long at state[1] to
 * doSuccessSingleCall, which adds the single-call around advice.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$19$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19$1.doSuccessSingleCall((ImageStoreBackupStorage$19$1) args[0], (((java.lang.Long)state[1])));
        return null;
    }

}
