/*
 * Around-advice closure on the completion's success path: run casts args[0] to the completion,
 * calls success_aroundBody0 with it alone and returns null.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The completion closure.
 *
 */
public class ImageStoreBackupStorage$2$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$2$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$2$1.success_aroundBody0((ImageStoreBackupStorage$2$1) args[0]);
        return null;
    }

}
