/*
 * Innermost failure closure: run casts args[0] to the completion and state[1] to the ErrorCode,
 * then calls doFail, which records the error and replies.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The inner completion call.
 *
 */
public class ImageStoreBackupStorage$19$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$1$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19$1.doFail((ImageStoreBackupStorage$19$1) args[0], (((org.fenlario.header.errorcode.ErrorCode)state[1])));
        return null;
    }

}
