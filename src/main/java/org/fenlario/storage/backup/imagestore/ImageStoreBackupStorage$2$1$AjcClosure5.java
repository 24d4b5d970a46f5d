/*
 * Failure closure: run casts args[0] to the completion and state[1], captured when the closure was
 * built, to the ErrorCode, then calls fail_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The completion closure.
 *
 */
public class ImageStoreBackupStorage$2$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$2$1$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$2$1.fail_aroundBody4((ImageStoreBackupStorage$2$1) args[0], (((org.fenlario.header.errorcode.ErrorCode)state[1])));
        return null;
    }

}
