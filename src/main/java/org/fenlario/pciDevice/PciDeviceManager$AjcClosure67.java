/*
 * Lets around advice resume the manager's validation of a VM creation request.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICreateVmInstanceMsg;

public class PciDeviceManager$AjcClosure67 extends AroundClosure {
    public PciDeviceManager$AjcClosure67(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager comes from args[0] while the message comes from state[1], so both sources
        // must be filled.
        org.fenlario.pciDevice.PciDeviceManager.validate_aroundBody66((PciDeviceManager) args[0], (APICreateVmInstanceMsg) state[1]);
        return null;
    }
}
