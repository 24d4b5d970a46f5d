/*
 * Around closure that runs $6's second success body, success_aroundBody2, with the $6 instance
 * taken from args[0]; it returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$6$AjcClosure3 extends AroundClosure {
    public BaremetalPxeServerImpl$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$6.success_aroundBody2((BaremetalPxeServerImpl$6) args[0]);
        return null;
    }
}
