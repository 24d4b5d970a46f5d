/*
 * AspectJ around closure that runs lambda$2_aroundBody22 for an APIGetMdevDeviceSpecCandidatesMsg.
 * Its state holds eight values in a fixed order: manager, message, reply, two lists, a String, the
 * WhileCompletion and the JoinPoint. Each cast must match the order the values were packed in.
 */
package org.fenlario.pciDevice.specification;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesMsg;
import org.fenlario.pciDevice.specification.mdev.APIGetMdevDeviceSpecCandidatesReply;

public class PciSpecificationManagerImpl$AjcClosure23 extends AroundClosure {
    public PciSpecificationManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl.lambda$2_aroundBody22((PciSpecificationManagerImpl) state[0], (APIGetMdevDeviceSpecCandidatesMsg) state[1], (APIGetMdevDeviceSpecCandidatesReply) state[2], (List) state[3], (List) state[4], (String) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
