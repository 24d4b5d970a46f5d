/*
 * Outer failure closure reached from fail through AsyncBackupAspect: run passes args[0] and the
 * ErrorCode at state[1] to doFailSingleCall.
 */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorage$19$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$19$1$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$19$1.doFailSingleCall((ImageStoreBackupStorage$19$1) args[0], (((org.fenlario.header.errorcode.ErrorCode)state[1])));
        return null;
    }

}
