/*
 * Around closure whose run calls BaremetalPxeServerImpl.createDnsmasqConf_aroundBody2 with the
 * create message, completion and join point it holds.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.Completion;

public class BaremetalPxeServerImpl$AjcClosure3 extends AroundClosure {
    public BaremetalPxeServerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * State order is impl, CreateBaremetalPxeServerMsg, Completion, JoinPoint at indexes 0 to 3;
     * args is unused and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl.createDnsmasqConf_aroundBody2((BaremetalPxeServerImpl) state[0], (CreateBaremetalPxeServerMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
