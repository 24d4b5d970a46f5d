/*
 * Closure for the LogSafe advice around the hash task's run: run passes the target from the
 * proceed arguments and the chain captured at construction to run_aroundBody0, which starts the
 * hash calculation.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$AjcClosure1(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47.run_aroundBody0((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47)objectArray[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}
