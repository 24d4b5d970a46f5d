/*
 * Around-closure whose run calls MevocoVolumeBase$19$1.runBody with the callback from inst[0] and
 * the bus reply captured in state[1]; run hands it to the async-backup aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$19$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$19$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$19$1.runBody((MevocoVolumeBase$19$1) inst[0], (MessageReply) state[1]);
        return null;
    }
}
