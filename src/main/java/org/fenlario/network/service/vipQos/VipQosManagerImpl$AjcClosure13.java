/*
 * Around closure for handling an APIGetVipQosMsg. It reads the manager from state[0], the message
 * from state[1] and the join point from state[2], then calls handle_aroundBody12.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vipQos.APIGetVipQosMsg;

public class VipQosManagerImpl$AjcClosure13 extends AroundClosure {
    public VipQosManagerImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl.handle_aroundBody12((VipQosManagerImpl) state[0], (APIGetVipQosMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
