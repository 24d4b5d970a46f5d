/*
 * AspectJ around closure for the manager's handling of APIGetMdevDeviceSpecCandidatesMsg: it takes
 * the manager, the message and the JoinPoint from state slots 0 to 2 and calls handle_aroundBody14
 * with them.
 */
package org.fenlario.pciDevice.specification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesMsg;

public class PciSpecificationManagerImpl$AjcClosure15 extends AroundClosure {
    public PciSpecificationManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl.handle_aroundBody14((PciSpecificationManagerImpl) state[0], (APIGetMdevDeviceSpecCandidatesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
