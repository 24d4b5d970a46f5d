/*
 * Around-advice closure whose run calls MevocoHostBase$28.success_aroundBody0 and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$28$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$28$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args, and the response from slot 1 of the constructor's
        // state array.
        MevocoHostBase$28.success_aroundBody0((MevocoHostBase$28) args[0], (MevocoKVMAgentCommands.SyncVmSpecificationResponse) state[1]);
        return null;
    }
}
