/*
 * Around closure for BaremetalPxeServerImpl$7 whose run calls fail_aroundBody4, which stores the
 * ErrorCode on the stop event and publishes it; run returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$7$AjcClosure5 extends AroundClosure {
    public BaremetalPxeServerImpl$7$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$7.fail_aroundBody4((BaremetalPxeServerImpl$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
