/*
 * Closure for the backup advice on the REST callback's success: run passes the target from the
 * proceed arguments and the captured GetImageHashRsp to success_aroundBody2, which checks the
 * response and settles the caller's completion.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$48$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure
{
    public ImageStoreBackupStorage$48$AjcClosure3(java.lang.Object[] arguments) {
        super(arguments);
    }
    
    public java.lang.Object run(final java.lang.Object[] objectArray) {
        final java.lang.Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48.success_aroundBody2((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorage$48)objectArray[0], (org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.GetImageHashRsp)state[1]);
        return null;
    }
}
