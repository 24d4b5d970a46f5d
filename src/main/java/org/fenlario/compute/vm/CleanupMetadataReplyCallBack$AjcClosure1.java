/*
 * Lets AsyncBackupAspect's around advice run the reply handling of CleanupMetadataReplyCallBack:
 * run calls handleReply with the callback from its argument and the reply from stored state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CleanupMetadataReplyCallBack$AjcClosure1 extends AroundClosure {

    public CleanupMetadataReplyCallBack$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupMetadataReplyCallBack.handleReply(((CleanupMetadataReplyCallBack) obj[0]), ((MessageReply) state[1]));
        return null;
    }
}
