/*
 * Carries a reply-callback invocation into the async backup advice and, when run, calls
 * run_aroundBody0 with the callback and the reply.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$20$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$20$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$20$1.run_aroundBody0((MevocoVolumeBase$20$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
