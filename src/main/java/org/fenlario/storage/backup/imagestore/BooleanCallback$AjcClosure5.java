/*
 * AspectJ around closure: run takes the target from its own args[0] and the ErrorCode from
 * captured state[1], then calls ImageStoreBackupStorage$7$1.fail_aroundBody4, returning null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BooleanCallback$AjcClosure5 extends AroundClosure {
    public BooleanCallback$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ImageStoreBackupStorage$7$1.fail_aroundBody4((ImageStoreBackupStorage$7$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
