/*
 * Closure for the backup advice on the hash completion's success: run forwards the target and the
 * captured hash string to success_aroundBody2, which in turn wraps the reply step in the
 * single-call advice.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$1$AjcClosure3(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1.success_aroundBody2((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1)objectArray[0], (java.lang.String)state[1]);
        return null;
    }
}
