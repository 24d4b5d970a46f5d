/*
 * Around-closure for the per-item body of PciDeviceManager$26's loop. When the aspect proceeds, it
 * takes six saved values in order: the flow, a string, a list, another string, the WhileCompletion
 * and the join point. It passes them to lambda$0_aroundBody0.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class PciDeviceManager$26$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$26$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = super.state;
        PciDeviceManager$26.lambda$0_aroundBody0((PciDeviceManager$26) state[0], (String) state[1], (List) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
