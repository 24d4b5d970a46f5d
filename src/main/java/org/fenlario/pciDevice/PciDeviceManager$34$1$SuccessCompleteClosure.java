/*
 * Closure that success() hands to AsyncBackupAspect's around advice; when run, it calls
 * completeSuccess with the completion held in param[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$34$1$SuccessCompleteClosure extends AroundClosure {
    public PciDeviceManager$34$1$SuccessCompleteClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$34$1.completeSuccess((PciDeviceManager$34$1) param[0]);
        return null;
    }
}
