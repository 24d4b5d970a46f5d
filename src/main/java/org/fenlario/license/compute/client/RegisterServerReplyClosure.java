/*
 * Proceed closure for the AsyncBackupAspect advice on RegisterServerReplyCallBack.run: the
 * callback comes from args[0], the MessageReply from state slot 1, and both go to runReply.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class RegisterServerReplyClosure extends AroundClosure {
    public RegisterServerReplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        RegisterServerReplyCallBack.runReply((RegisterServerReplyCallBack)args[0], (MessageReply)state[1]);
        return null;
    }
}
