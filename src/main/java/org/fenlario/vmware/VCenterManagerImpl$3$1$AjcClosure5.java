/*
 * AspectJ around-closure for the innermost failure step: run calls fail_aroundBody4 with the
 * completion from args[0] and the error code held at index 1 of the constructor array.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterManagerImpl$3$1$AjcClosure5 extends AroundClosure {
    public VCenterManagerImpl$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterManagerImpl$3$1.fail_aroundBody4((VCenterManagerImpl$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
