/*
 * Holds the call for the reply-handling body of MevocoVmInstanceBase$7 so around advice can run
 * it; run takes the callback from its arguments and the reply from stored state index 1.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$7$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$7.run_aroundBody0((MevocoVmInstanceBase$7) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
