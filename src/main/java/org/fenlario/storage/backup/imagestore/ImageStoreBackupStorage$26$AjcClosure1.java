/*
 * AroundClosure for the failure path of the pack-exported-images callback: it calls
 * $26.fail_aroundBody0 with the callback from args[0] and the ErrorCode held in state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$26$AjcClosure1 extends AroundClosure {
    public ImageStoreBackupStorage$26$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$26.fail_aroundBody0((ImageStoreBackupStorage$26) args[0], (ErrorCode) state[1]);
        return null;
    }
}
