/*
 * Closure that the async backup aspect invokes to run MevocoHostManagerImpl$11's callback body,
 * passing the callback from args[0] and the reply held in state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$11$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$11$AjcClosure1(Object[] uState) {
        super(uState);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$11.run_aroundBody0((MevocoHostManagerImpl$11) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
