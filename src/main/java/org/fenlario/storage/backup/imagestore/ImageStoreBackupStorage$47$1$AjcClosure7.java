/*
 * Closure for the backup advice on the hash completion's failure: run forwards the target and the
 * captured error code to fail_aroundBody6, which wraps the failure handling in the single-call
 * advice.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$1$AjcClosure7(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1.fail_aroundBody6((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1)objectArray[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
