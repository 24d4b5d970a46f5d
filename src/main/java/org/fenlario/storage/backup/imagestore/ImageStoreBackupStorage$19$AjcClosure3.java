/*
 * Outer run closure given to AsyncBackupAspect: run hands args[0] and the chain at state[1] to
 * doRunLogSafe, which adds LogSafeAspect advice.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$19$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19.doRunLogSafe((ImageStoreBackupStorage$19) args[0], (((org.fenlario.core.thread.SyncTaskChain)state[1])));
        return null;
    }

}
