package org.fenlario.compute.vm;

import org.fenlario.header.message.MessageReply;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the body of MevocoVmInstanceBase$2: state slot 0 is the object, slot 1
 * the argument.
 */
public class MevocoVmInstanceBase$2$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmInstanceBase$2.run_aroundBody0((MevocoVmInstanceBase$2) state[0], (MessageReply) state[1]);
        return null;
    }
}
