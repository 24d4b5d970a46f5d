/*
 * Around-advice closure that, on proceed, calls replyFailure with the completion from args[0] and
 * the ErrorCode held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$10$1$ReplyFailureClosure extends AroundClosure {
    public MevocoVolumeBase$10$1$ReplyFailureClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$10$1.replyFailure((MevocoVolumeBase$10$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
