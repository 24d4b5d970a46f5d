/*
 * Around closure for handling an APIDeleteVipQosMsg. It reads the manager from state[0], the
 * message from state[1] and the join point from state[2], then calls handle_aroundBody10.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.service.vip.APIDeleteVipQosMsg;

public class VipQosManagerImpl$AjcClosure11 extends AroundClosure {
    public VipQosManagerImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl.handle_aroundBody10((VipQosManagerImpl) state[0], (APIDeleteVipQosMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
