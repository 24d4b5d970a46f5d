/*
 * Inner closure for ImageStoreBackupStorage$41$1.fail: run takes the callback from its first
 * argument and the error code from slot 1 of its stored state, then calls fail_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$41$1$AjcClosure5 extends AroundClosure {
    public ImageStoreBackupStorage$41$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41$1.fail_aroundBody4((ImageStoreBackupStorage$41$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
