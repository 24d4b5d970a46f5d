/*
 * Closure given to AsyncBackupAspect by SyncStateReplyCallBack.run; running it calls runBody with
 * the callback from run's arguments and the reply held in its state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncStateReplyClosure extends AroundClosure {
    public SyncStateReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncStateReplyCallBack.runBody((SyncStateReplyCallBack) args[0],
                (MessageReply) state[1]);
        return null;
    }
}
