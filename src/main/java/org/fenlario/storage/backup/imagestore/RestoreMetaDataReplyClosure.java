/*
 * Closure that AsyncBackupAspect runs to finish RestoreMetaDataReplyCallback.run. It calls
 * handleReply with the callback from the run arguments and the MessageReply at index 1 of the
 * state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class RestoreMetaDataReplyClosure extends AroundClosure {
    public RestoreMetaDataReplyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        RestoreMetaDataReplyCallback.handleReply((RestoreMetaDataReplyCallback) args[0],(MessageReply) state[1]);
        return null;
    }
}
