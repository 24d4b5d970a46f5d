/*
 * Outer closure for ImageStoreBackupStorage$41$1.fail under AsyncBackupAspect's around advice; run
 * calls fail_aroundBody6 with the callback and the error code from state slot 1, adding the
 * single-call layer.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$41$1$AjcClosure7 extends AroundClosure {
    public ImageStoreBackupStorage$41$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41$1.fail_aroundBody6((ImageStoreBackupStorage$41$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
