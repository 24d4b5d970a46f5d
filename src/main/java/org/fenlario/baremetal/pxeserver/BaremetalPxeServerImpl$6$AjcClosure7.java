/*
 * Around closure for $6's fail path: it calls fail_aroundBody6 with the $6 instance from args[0]
 * and the error code held in the closure's saved state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$6$AjcClosure7 extends AroundClosure {
    public BaremetalPxeServerImpl$6$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$6.fail_aroundBody6((BaremetalPxeServerImpl$6) args[0], (ErrorCode) state[1]);
        return null;
    }
}
