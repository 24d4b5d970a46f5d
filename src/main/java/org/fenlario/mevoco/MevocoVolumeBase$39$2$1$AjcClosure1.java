/*
 * Closure that the async-backup aspect runs to reach the real reply handling: it unpacks the
 * callback and the reply and calls MevocoVolumeBase$39$2$1.run_aroundBody0, returning null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$39$2$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$39$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$2$1.run_aroundBody0((MevocoVolumeBase$39$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
