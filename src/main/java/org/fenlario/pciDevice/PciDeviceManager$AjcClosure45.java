/*
 * Lets around advice resume the internal attach of a PCI device to a VM, carrying its completion
 * along.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class PciDeviceManager$AjcClosure45 extends AroundClosure {
    public PciDeviceManager$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are manager, message, completion, join point; the outcome is reported through the
        // completion, since run always returns null.
        org.fenlario.pciDevice.PciDeviceManager.attachPciDeviceToVm_aroundBody44((PciDeviceManager) state[0], (AttachPciDeviceToVmMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
