/*
 * Holds a reply callback and its reply in a state array, and runs that callback's set-IP body when
 * the advice proceeds.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Runs the reply callback body inside the AsyncBackup around advice.
 */
public class MevocoHostManagerImpl$15$2$1$AjcClosure1 extends AroundClosure {

    public MevocoHostManagerImpl$15$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The callback is taken from args[0] and the reply from state slot 1; null is returned
        // because the body has no result.
        MevocoHostManagerImpl$15$2$1.run_aroundBody0((MevocoHostManagerImpl$15$2$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
