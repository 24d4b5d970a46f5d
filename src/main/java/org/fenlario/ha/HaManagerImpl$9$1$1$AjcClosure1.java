/*
 * Holds the host reconnect reply for an around advice, and hands it to onReply when the advice
 * calls run. State slot 1 holds the MessageReply.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class HaManagerImpl$9$1$1$AjcClosure1 extends AroundClosure {
    public HaManagerImpl$9$1$1$AjcClosure1(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = state;
        // args slot 0 is the callback that the advice passes back, and the reply is read from the
        // captured state rather than from args.
        HaManagerImpl$9$1$1.onReply((HaManagerImpl$9$1$1)args[0], (MessageReply)closureState[1]);
        return null;
    }
}
