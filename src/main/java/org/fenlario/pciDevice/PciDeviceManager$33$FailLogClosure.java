/*
 * Closure that completeFailure hands to CompletionSingleCallAspect's around advice; run passes the
 * completion and the error code at state[1] to logDetachFailure.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$33$FailLogClosure extends AroundClosure {
    public PciDeviceManager$33$FailLogClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$33.logDetachFailure((PciDeviceManager$33) param[0], (ErrorCode) state[1]);
        return null;
    }
}
