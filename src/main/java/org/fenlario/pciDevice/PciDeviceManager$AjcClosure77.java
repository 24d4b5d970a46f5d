/*
 * Lets around advice resume the manager's step that runs after VM resources are released, given
 * the VM spec and a completion.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class PciDeviceManager$AjcClosure77 extends AroundClosure {
    public PciDeviceManager$AjcClosure77(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are manager, spec, completion, join point; success or failure is signalled through
        // the completion, as run always returns null.
        org.fenlario.pciDevice.PciDeviceManager.postReleaseVmResource_aroundBody76((PciDeviceManager) state[0], (VmInstanceSpec) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
