/*
 * Lets around advice resume the manager's release of VM resources, given the VM spec and a
 * completion.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class PciDeviceManager$AjcClosure79 extends AroundClosure {
    public PciDeviceManager$AjcClosure79(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are manager, spec, completion, join point; success or failure is signalled through
        // the completion, as run always returns null.
        org.fenlario.pciDevice.PciDeviceManager.releaseVmResource_aroundBody78((PciDeviceManager) state[0], (VmInstanceSpec) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
