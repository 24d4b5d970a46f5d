package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$67$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$67$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the reply body of MevocoManagerImpl$67 with the callback from the advice arguments and
     * the reply from state[1].
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$67.run_aroundBody0((MevocoManagerImpl$67) args[0], (MessageReply) state[1]);
        return null;
    }
}
