/*
 * Closure that fail() hands to AsyncBackupAspect's around advice; run passes the completion in
 * param[0] and the error code saved at state[1] to completeFailure.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$34$1$FailCompleteClosure extends AroundClosure {
    public PciDeviceManager$34$1$FailCompleteClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$34$1.completeFailure((PciDeviceManager$34$1) param[0], (ErrorCode) state[1]);
        return null;
    }
}
