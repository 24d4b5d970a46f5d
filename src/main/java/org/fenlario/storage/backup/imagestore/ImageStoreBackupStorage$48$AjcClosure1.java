/*
 * Closure for the backup advice on the REST callback's failure: run passes the target from the
 * proceed arguments and the error captured at construction to fail_aroundBody0, which forwards the
 * error to the completion.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$48$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$48$AjcClosure1(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48.fail_aroundBody0((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48)objectArray[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
