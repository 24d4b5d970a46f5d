/*
 * Closure for ImageStoreBackupStorage$41.fail under AsyncBackupAspect's around advice: run pairs
 * the callback from its first argument with the error code in state slot 1 and calls
 * fail_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$41$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$41.fail_aroundBody0((ImageStoreBackupStorage$41)args[0], (ErrorCode)state[1]);
        return null;
    }
}
