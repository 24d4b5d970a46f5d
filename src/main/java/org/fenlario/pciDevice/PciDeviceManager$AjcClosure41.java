/*
 * Lets around advice resume the API-level attach of a PCI device to a VM, carrying its completion
 * along.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class PciDeviceManager$AjcClosure41 extends AroundClosure {
    public PciDeviceManager$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are manager, message, completion, join point; the outcome is reported through the
        // completion, since run always returns null.
        org.fenlario.pciDevice.PciDeviceManager.apiAttachPciDeviceToVm_aroundBody40((PciDeviceManager) state[0], (APIAttachPciDeviceToVmMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
