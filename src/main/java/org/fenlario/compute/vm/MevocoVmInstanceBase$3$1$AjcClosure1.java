/*
 * Around-advice closure for the host clock-sync update callback: reads the reply from state slot 1
 * and the callback from args[0], runs its body, returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$3$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$3$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MessageReply reply = (MessageReply) this.state[1];
        MevocoVmInstanceBase$3$1.run_aroundBody0((MevocoVmInstanceBase$3$1) args[0], reply);
        return null;
    }
}
