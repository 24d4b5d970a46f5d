/*
 * Second success closure: run casts args[0] to the completion, calls success_aroundBody2 with no
 * other argument and returns null.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$2$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$2$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$2$1.success_aroundBody2((ImageStoreBackupStorage$2$1) args[0]);
        return null;
    }

}
