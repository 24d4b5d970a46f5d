/*
 * Around-advice closure that continues a CreateSnapshotReplyHandler by calling runBody with the
 * reply stored at construction.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateSnapshotReplyBodyClosure extends AroundClosure {
    public CreateSnapshotReplyBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The handler comes from the run argument, and the reply from slot 1 of the construction
        // array.
        CreateSnapshotReplyHandler.runBody((CreateSnapshotReplyHandler) args[0], (MessageReply) ((Object[]) super.state)[1]);
        return null;
    }
}
