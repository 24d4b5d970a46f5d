/*
 * Lets AsyncBackupAspect's around advice run the reply handling of CleanupAllReplyCallBack: run
 * calls handleReply with the callback from its argument and the reply from stored state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CleanupAllReplyCallBack$AjcClosure1 extends AroundClosure {

    public CleanupAllReplyCallBack$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupAllReplyCallBack.handleReply(((CleanupAllReplyCallBack) obj[0]), ((MessageReply) state[1]));
        return null;
    }
}
