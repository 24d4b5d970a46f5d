/*
 * An around-advice closure that runs MevocoHostBase$25's success body, taking the callback from
 * run's argument array and the agent response from slot 1 of its stored state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KVMAgentCommands;

public class MevocoHostBase$25$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$25$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MevocoHostBase$25.success_aroundBody2((MevocoHostBase$25) os[0], (KVMAgentCommands.AgentResponse) state[1]);
        return null;
    }
}
