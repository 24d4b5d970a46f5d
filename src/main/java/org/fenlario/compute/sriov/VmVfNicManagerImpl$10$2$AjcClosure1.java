/*
 * Closure used by AsyncBackupAspect to resume the loop's final handling: run casts args[0] to the
 * completion and state[1] to the ErrorCodeList and calls done_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VmVfNicManagerImpl$10$2$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$10$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$10$2.done_aroundBody0((VmVfNicManagerImpl$10$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
