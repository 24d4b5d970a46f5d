/*
 * Closure given to AsyncBackupAspect by RetryCancelReplyCallBack.run; running it calls runBody
 * with the callback from run's arguments and the reply held in its state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ReCancelReplyClosure extends AroundClosure {
    public ReCancelReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RetryCancelReplyCallBack.runBody((RetryCancelReplyCallBack) args[0],
                (MessageReply) state[1]);
        return null;
    }
}
