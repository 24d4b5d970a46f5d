/*
 * Innermost success closure of the reclaim completion: run casts args[0] to the completion and
 * state[1] to the freed Long, then calls doSuccess.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The inner completion call.
 *
 */
public class ImageStoreBackupStorage$19$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19$1.doSuccess((ImageStoreBackupStorage$19$1) args[0], (((java.lang.Long)state[1])));
        return null;
    }

}
