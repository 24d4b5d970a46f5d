/*
 * Around closure for BaremetalPxeServerImpl$7 whose run calls success_aroundBody0, the step that
 * marks the server Stopped, saves it and publishes the event.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$7$AjcClosure1 extends AroundClosure {
    public BaremetalPxeServerImpl$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$7.success_aroundBody0((BaremetalPxeServerImpl$7) args[0]);
        return null;
    }
}
