/*
 * Closure for the single-call advice on the hash completion's success: run passes the target from
 * the proceed arguments and the hash string captured at construction to the success body, which
 * replies and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$47$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$47$1$AjcClosure1(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1.success_aroundBody0((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$47$1)objectArray[0], (java.lang.String)state[1]);
        return null;
    }
}
