/*
 * Around-advice closure that takes the callback and the reply from its arguments and state and
 * runs the reply body of MevocoVmInstanceBase$21. It returns null because that body is void.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$21$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$21.run_aroundBody0((MevocoVmInstanceBase$21) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
