/*
 * When the async backup aspect proceeds, this passes the callback from the run arguments and the
 * reply from state slot 1 to the handler that fills and publishes the reclaim event.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ReclaimSpaceReplyRunClosure extends AroundClosure {
    public ReclaimSpaceReplyRunClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        ReclaimSpaceReplyCallBack.handleReply((ReclaimSpaceReplyCallBack) jpArgs[0], (MessageReply) args[1]);
        return null;
    }
}
