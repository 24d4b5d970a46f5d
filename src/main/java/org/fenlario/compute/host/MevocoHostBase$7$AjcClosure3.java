/*
 * AspectJ around-closure for the success path of MevocoHostBase$7. It passes the callback and the
 * saved agent response to success_aroundBody2.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KVMAgentCommands;

public class MevocoHostBase$7$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$7.success_aroundBody2((MevocoHostBase$7) args[0], (KVMAgentCommands.AgentResponse) state[1]);
        return null;
    }
}
