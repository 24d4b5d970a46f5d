/*
 * Around closure for deleteVipQos. It unpacks from captured state the manager, the VIP uuid, the
 * port (unboxed with Conversions.intValue), the Completion and the JoinPoint, then calls
 * deleteVipQos_aroundBody0. The indexes 0 to 4 must follow the order in which the state array was
 * filled.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class VipQosManagerImpl$AjcClosure1 extends AroundClosure {
    public VipQosManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl.deleteVipQos_aroundBody0((VipQosManagerImpl) state[0], (String) state[1], Conversions.intValue(state[2]), (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
