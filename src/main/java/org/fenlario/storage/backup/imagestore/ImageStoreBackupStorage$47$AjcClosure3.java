/*
 * Closure for the backup advice around the hash task's run: run forwards the target and the
 * captured chain to run_aroundBody2, which nests the LogSafe advice before the real body runs.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$AjcClosure3(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47.run_aroundBody2((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47)objectArray[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}
