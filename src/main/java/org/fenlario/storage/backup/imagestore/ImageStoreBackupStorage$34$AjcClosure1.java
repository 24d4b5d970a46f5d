/*
 * Closure run by the AsyncBackupAspect around advice for fail. It takes the callback from args[0]
 * and the error code from its own state slot 1, then calls fail_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$34$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$34$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$34.fail_aroundBody0((ImageStoreBackupStorage$34) args[0], (ErrorCode) state[1]);
        return null;
    }
}
