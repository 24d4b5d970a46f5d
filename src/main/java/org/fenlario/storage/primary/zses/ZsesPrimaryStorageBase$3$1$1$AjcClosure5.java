/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$3$1$1.fail_aroundBody4, the
 * innermost failure body, with the callback from run's slot 0 and the error code from state slot
 * 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$3$1$1$AjcClosure5 extends AroundClosure {

    public ZsesPrimaryStorageBase$3$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$3$1$1.fail_aroundBody4((ZsesPrimaryStorageBase$3$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
