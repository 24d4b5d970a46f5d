/*
 * Outer success closure. run takes the completion from args[0] and the port from constructor slot
 * 1, then calls success_aroundBody2, which enters CompletionSingleCallAspect's around advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmConsoleAddressCompletion$AjcClosure3 extends AroundClosure {
    public GetVmConsoleAddressCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetVmConsoleAddressCompletion.success_aroundBody2((GetVmConsoleAddressCompletion) args[0], (Integer) state[1]);
        return null;
    }
}
