/*
 * Around closure whose run calls BaremetalPxeServerImpl.access$3_aroundBody20 with the create
 * message it holds.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.Completion;

public class BaremetalPxeServerImpl$AjcClosure21 extends AroundClosure {
    public BaremetalPxeServerImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    /**
     * State order is impl, CreateBaremetalPxeServerMsg, Completion, JoinPoint at indexes 0 to 3;
     * args is unused and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl.access$3_aroundBody20((BaremetalPxeServerImpl) state[0], (CreateBaremetalPxeServerMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
