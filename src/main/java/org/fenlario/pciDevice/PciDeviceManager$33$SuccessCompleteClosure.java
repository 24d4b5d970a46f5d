/*
 * Closure that success() hands to AsyncBackupAspect's around advice; when run, it calls
 * completeSuccess with the completion in param[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$33$SuccessCompleteClosure extends AroundClosure {
    public PciDeviceManager$33$SuccessCompleteClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$33.completeSuccess((PciDeviceManager$33) param[0]);
        return null;
    }
}
