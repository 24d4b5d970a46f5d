/*
 * Closure that the around advice calls to run the change-image reply callback's body. It takes the
 * callback from args[0] but the reply from its own captured state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$31$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$31$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVmInstanceBase$31$1.run_aroundBody0((MevocoVmInstanceBase$31$1) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
