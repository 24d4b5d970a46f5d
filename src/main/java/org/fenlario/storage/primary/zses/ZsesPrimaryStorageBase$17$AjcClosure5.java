/*
 * Innermost closure of the revert failure path; the single-call advice runs it to set the error on
 * the prepared reply and send it.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$17$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$17$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$17.fail_aroundBody4((ZsesPrimaryStorageBase$17)args[0],(ErrorCode) state[1]);
        return null;
    }
}
