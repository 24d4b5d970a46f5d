/*
 * AspectJ around closure for the manager's handling of APIAddMdevDeviceSpecToVmInstanceMsg: it
 * takes the manager, the message and the JoinPoint from state slots 0 to 2 and calls
 * handle_aroundBody16 with them.
 */
package org.fenlario.pciDevice.specification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.pciDevice.specification.mdev.APIAddMdevDeviceSpecToVmInstanceMsg;

public class PciSpecificationManagerImpl$AjcClosure17 extends AroundClosure {
    public PciSpecificationManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl.handle_aroundBody16((PciSpecificationManagerImpl) state[0], (APIAddMdevDeviceSpecToVmInstanceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
