/*
 * Around-closure that resumes the callback body: it calls run_aroundBody0 with the callback from
 * args index 0 and the reply at state index 1, then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$9$AjcClosure1
extends AroundClosure {
    public MevocoVolumeBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase$9.run_aroundBody0((MevocoVolumeBase$9)args[0], (MessageReply)state[1]);
        return null;
    }
}
