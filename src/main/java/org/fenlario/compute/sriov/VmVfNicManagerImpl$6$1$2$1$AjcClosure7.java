/*
 * Around-advice closure for the outer fail layer: it takes the completion from element 0 of the
 * run arguments and the error code from element 1 of the captured state, then calls
 * fail_aroundBody6.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVfNicManagerImpl$6$1$2$1$AjcClosure7 extends AroundClosure {

    public VmVfNicManagerImpl$6$1$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$6$1$2$1.fail_aroundBody6((VmVfNicManagerImpl$6$1$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
