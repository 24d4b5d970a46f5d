/*
 * Carries the callback and the reply into AsyncBackupAspect's around advice; run calls
 * AccessPathReplyCallBack.run_aroundBody0 with the callback from args[0] and the reply from state
 * slot 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AccessPathReplyCallBackClosure extends AroundClosure {

    public AccessPathReplyCallBackClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = super.state;
        AccessPathReplyCallBack.run_aroundBody0((AccessPathReplyCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
