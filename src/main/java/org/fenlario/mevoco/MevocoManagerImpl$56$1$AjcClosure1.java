/*
 * Around-closure through which AsyncBackupAspect runs the bus-reply body. It calls handleReply
 * with the callback taken from args[0] and the reply taken from state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$56$1$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$56$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$56$1.handleReply((MevocoManagerImpl$56$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
