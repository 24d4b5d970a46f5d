/*
 * Around-advice closure that the AsyncBackupAspect advice on VCenterManagerImpl$11$1.fail proceeds
 * through; it calls fail_aroundBody6, adding the single-call layer, with the completion and the
 * error code from state index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// AspectJ around-advice closure for VCenterManagerImpl$11$1.fail
public class VCenterManagerImpl$11$1$AjcClosure7 extends AroundClosure {

    public VCenterManagerImpl$11$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11$1.fail_aroundBody6((VCenterManagerImpl$11$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
