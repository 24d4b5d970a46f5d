/*
 * Around-advice closure whose run calls MevocoHostBase$30.success_aroundBody0 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$30$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$30$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args, and the DNS response from slot 1 of the saved state.
        MevocoHostBase$30.success_aroundBody0((MevocoHostBase$30) args[0], (MevocoKVMAgentCommands.SetVmDnsResponse) state[1]);
        return null;
    }
}
