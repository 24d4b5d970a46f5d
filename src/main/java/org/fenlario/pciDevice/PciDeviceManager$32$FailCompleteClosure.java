/*
 * Closure that fail() hands to AsyncBackupAspect's around advice; run passes the completion in
 * param[0] and the error code saved at state[1] to completeFailure.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$32$FailCompleteClosure extends AroundClosure {
    public PciDeviceManager$32$FailCompleteClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$32.completeFailure((PciDeviceManager$32) param[0], (ErrorCode) state[1]);
        return null;
    }
}
