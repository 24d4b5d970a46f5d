/*
 * Around closure for BaremetalPxeServerImpl$7 whose run calls success_aroundBody2, which passes
 * the stop-success body on to CompletionSingleCallAspect.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$7$AjcClosure3 extends AroundClosure {
    public BaremetalPxeServerImpl$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$7.success_aroundBody2((BaremetalPxeServerImpl$7) args[0]);
        return null;
    }
}
