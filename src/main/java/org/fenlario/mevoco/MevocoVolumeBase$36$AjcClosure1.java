/*
 * Hands the reply handler of MevocoVolumeBase$36 to the around advice, with the callback from
 * args[0] and the reply from state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$36$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$36$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoVolumeBase$36.run_aroundBody0((MevocoVolumeBase$36) args[0], (MessageReply) state[1]);
        return null;
    }
}
