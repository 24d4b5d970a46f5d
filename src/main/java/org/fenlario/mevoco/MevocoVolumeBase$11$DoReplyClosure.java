/*
 * Around-advice closure that, on proceed, calls doReply with the callback from args[0] and the
 * MessageReply held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$11$DoReplyClosure extends AroundClosure {
    public MevocoVolumeBase$11$DoReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$11.doReply((MevocoVolumeBase$11) args[0], (MessageReply) state[1]);
        return null;
    }
}
