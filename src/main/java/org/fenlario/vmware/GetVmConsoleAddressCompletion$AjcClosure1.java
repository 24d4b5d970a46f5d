/*
 * Innermost success closure. run takes the completion from args[0] and the port from slot 1 of the
 * constructor array, then calls GetVmConsoleAddressCompletion.success_aroundBody0 to fill and send
 * the reply.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmConsoleAddressCompletion$AjcClosure1 extends AroundClosure {
    public GetVmConsoleAddressCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetVmConsoleAddressCompletion.success_aroundBody0((GetVmConsoleAddressCompletion) args[0], (Integer) state[1]);
        return null;
    }
}
