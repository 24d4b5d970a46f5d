/*
 * Closure that success() hands to AsyncBackupAspect's around advice; when run, it calls
 * completeSuccess with the completion held in param[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$32$SuccessCompleteClosure extends AroundClosure {
    public PciDeviceManager$32$SuccessCompleteClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$32.completeSuccess((PciDeviceManager$32) param[0]);
        return null;
    }
}
