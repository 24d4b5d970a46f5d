/*
 * Closure that completeSuccess hands to CompletionSingleCallAspect's around advice; when run, it
 * calls logAttachSuccess with the completion in param[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$32$SuccessLogClosure extends AroundClosure {
    public PciDeviceManager$32$SuccessLogClosure(Object[] param) {
        super(param);
    }

    public Object run(Object[] param) {
        Object[] state = super.state;
        PciDeviceManager$32.logAttachSuccess((PciDeviceManager$32) param[0]);
        return null;
    }
}
