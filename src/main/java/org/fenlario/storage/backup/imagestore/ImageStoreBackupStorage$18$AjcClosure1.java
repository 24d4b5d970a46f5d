/*
 * Around-advice closure for the reclaim task's call: run casts args[0] to the task and returns
 * doCall's result to the advice.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The run closure.
 *
 */
public class ImageStoreBackupStorage$18$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$18$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return ImageStoreBackupStorage$18.doCall((ImageStoreBackupStorage$18)args[0]);
    }

}
