/*
 * Carries a MevocoVolumeBase$45 callback and its reply for around advice, then calls
 * run_aroundBody0 and returns null for that void body.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$45$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$45$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVolumeBase$45.run_aroundBody0((MevocoVolumeBase$45) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
