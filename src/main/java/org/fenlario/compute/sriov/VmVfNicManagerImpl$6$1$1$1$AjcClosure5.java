/*
 * Around-advice closure for the innermost fail layer: it takes the completion from element 0 of
 * the run arguments and the error code from element 1 of the captured state, then calls
 * fail_aroundBody4.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVfNicManagerImpl$6$1$1$1$AjcClosure5 extends AroundClosure {

    public VmVfNicManagerImpl$6$1$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$6$1$1$1.fail_aroundBody4((VmVfNicManagerImpl$6$1$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
