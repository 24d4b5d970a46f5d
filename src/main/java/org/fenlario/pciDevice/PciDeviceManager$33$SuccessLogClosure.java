/*
 * Closure that completeSuccess hands to CompletionSingleCallAspect's around advice; when run, it
 * calls logDetachSuccess with the completion in param[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$33$SuccessLogClosure extends AroundClosure {
    public PciDeviceManager$33$SuccessLogClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$33.logDetachSuccess((PciDeviceManager$33) param[0]);
        return null;
    }
}
