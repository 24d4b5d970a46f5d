/*
 * Closure for the single-call advice on the hash completion's failure: run passes the target from
 * the proceed arguments and the error code captured at construction to the body that sets the
 * error, replies and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$1$AjcClosure5(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1.fail_aroundBody4((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1)objectArray[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
