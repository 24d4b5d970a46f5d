/*
 * Around-advice closure for the inner step of fail(). It calls fail_aroundBody4 with the
 * completion from args[0] and the ErrorCode held at index 1 of its state, where fail_aroundBody6
 * put it.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVdpaNicManagerImpl$14$1$AjcClosure5 extends AroundClosure {
    public VmVdpaNicManagerImpl$14$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$14$1.fail_aroundBody4((VmVdpaNicManagerImpl$14$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
