/*
 * Around-advice closure for the outer step of fail(). It passes the completion from args[0], and
 * the ErrorCode that fail() stored at state index 1, to fail_aroundBody6.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVdpaNicManagerImpl$14$1$AjcClosure7 extends AroundClosure {
    public VmVdpaNicManagerImpl$14$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$14$1.fail_aroundBody6((VmVdpaNicManagerImpl$14$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
