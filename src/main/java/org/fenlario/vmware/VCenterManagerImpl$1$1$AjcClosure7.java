/*
 * AspectJ around-closure for the outer failure step: run calls fail_aroundBody6 with the
 * completion from args[0] and the error code held at index 1 of the constructor array.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VCenterManagerImpl$1$1$AjcClosure7 extends AroundClosure {
    public VCenterManagerImpl$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterManagerImpl$1$1.fail_aroundBody6((VCenterManagerImpl$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
