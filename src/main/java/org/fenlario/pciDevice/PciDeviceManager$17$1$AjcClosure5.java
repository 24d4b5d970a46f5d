/*
 * Closure handed to CompletionSingleCallAspect from fail_aroundBody6; run calls fail_aroundBody4
 * with the completion from args[0] and the error code from state[1].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$17$1$AjcClosure5 extends AroundClosure {
    public PciDeviceManager$17$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$17$1.fail_aroundBody4((PciDeviceManager$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
