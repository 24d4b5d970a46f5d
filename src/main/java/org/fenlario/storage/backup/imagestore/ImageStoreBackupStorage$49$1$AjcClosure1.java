/*
 * Closure for an around-advice on a done callback: run takes the target from the proceed arguments
 * and calls done_aroundBody0 with it, and unlike the other closures it reads nothing from its
 * captured state.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$49$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$49$1$AjcClosure1(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$49$1.done_aroundBody0((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$49$1)objectArray[0]);
        return null;
    }
}
