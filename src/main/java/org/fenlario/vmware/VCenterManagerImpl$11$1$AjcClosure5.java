/*
 * Around-advice closure for the innermost fail step of VCenterManagerImpl$11$1: it calls
 * fail_aroundBody4 with the completion from args[0] and the error code kept at state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// AspectJ around-advice closure for VCenterManagerImpl$11$1.fail
public class VCenterManagerImpl$11$1$AjcClosure5 extends AroundClosure {

    public VCenterManagerImpl$11$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11$1.fail_aroundBody4((VCenterManagerImpl$11$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
