package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Around closure for the body of MevocoVmInstanceBase$13$12$1.run: state slot 0 is the callback,
 * slot 1 the reply.
 */
public class MevocoVmInstanceBase$13$12$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmInstanceBase$13$12$1.run_aroundBody0((MevocoVmInstanceBase$13$12$1) state[0], (MessageReply) state[1]);
        return null;
    }
}
