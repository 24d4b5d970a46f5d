/*
 * Carries the state for the around advice on MevocoHostManagerImpl$20 and, on proceed, calls its
 * run_aroundBody0 with the callback and the captured reply.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$20$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        MevocoHostManagerImpl$20.run_aroundBody0((MevocoHostManagerImpl$20) args[0], (MessageReply) state[1]);
        return null;
    }
}
