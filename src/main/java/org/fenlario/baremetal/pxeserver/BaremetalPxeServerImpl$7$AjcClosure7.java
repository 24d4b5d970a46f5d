/*
 * Around closure for BaremetalPxeServerImpl$7 whose run calls fail_aroundBody6, sending the
 * completion and ErrorCode into CompletionSingleCallAspect's around advice; run returns null.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$7$AjcClosure7 extends AroundClosure {
    public BaremetalPxeServerImpl$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BaremetalPxeServerImpl$7.fail_aroundBody6((BaremetalPxeServerImpl$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
