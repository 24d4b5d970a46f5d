/*
 * Closure that completeFailure hands to CompletionSingleCallAspect's around advice; run passes the
 * completion and the error code saved at state[1] to logAttachFailure.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$32$FailLogClosure extends AroundClosure {
    public PciDeviceManager$32$FailLogClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$32.logAttachFailure((PciDeviceManager$32) param[0], (ErrorCode) state[1]);
        return null;
    }
}
