/*
 * Around-advice closure that, on proceed, calls handleReply with the callback from args[0] and the
 * MessageReply held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$12$1$HandleReplyClosure extends AroundClosure {
    public MevocoVolumeBase$12$1$HandleReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$12$1.handleReply((MevocoVolumeBase$12$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
