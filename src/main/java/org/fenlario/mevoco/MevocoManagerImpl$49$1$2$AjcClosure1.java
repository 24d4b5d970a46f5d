/*
 * Hands AsyncBackupAspect's around advice a way into MevocoManagerImpl$49$1$2.run_aroundBody0,
 * with the callback taken from args[0] and the reply from state slot 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$49$1$2$AjcClosure1 extends AroundClosure {

    public MevocoManagerImpl$49$1$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$49$1$2.run_aroundBody0((MevocoManagerImpl$49$1$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
