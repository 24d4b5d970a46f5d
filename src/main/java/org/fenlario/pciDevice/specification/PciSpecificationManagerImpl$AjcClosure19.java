/*
 * AspectJ around closure for the manager's handling of APIRemoveMdevDeviceSpecFromVmInstanceMsg:
 * it takes the manager, the message and the JoinPoint from state slots 0 to 2 and calls
 * handle_aroundBody18 with them.
 */
package org.fenlario.pciDevice.specification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.pciDevice.specification.mdev.APIRemoveMdevDeviceSpecFromVmInstanceMsg;

public class PciSpecificationManagerImpl$AjcClosure19 extends AroundClosure {
    public PciSpecificationManagerImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl.handle_aroundBody18((PciSpecificationManagerImpl) state[0], (APIRemoveMdevDeviceSpecFromVmInstanceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
