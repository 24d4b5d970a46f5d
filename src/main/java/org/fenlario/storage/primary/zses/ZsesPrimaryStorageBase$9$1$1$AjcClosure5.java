/*
 * Closure for the single-call layer of the failure path. run calls fail_aroundBody4, which passes
 * the error to the flow trigger; the completion comes from args[0] and the error code from
 * state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$9$1$1$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$1$1.fail_aroundBody4((ZsesPrimaryStorageBase$9$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
