/*
 * Around closure for MevocoHostManagerImpl$23: takes the callback from args[0] and the reply from
 * state[1], calls run_aroundBody0, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$23$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$23$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$23.run_aroundBody0((MevocoHostManagerImpl$23) args[0], (MessageReply) state[1]);
        return null;
    }
}
