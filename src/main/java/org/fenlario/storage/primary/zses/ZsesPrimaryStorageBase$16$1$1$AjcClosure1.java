/*
 * AspectJ around closure for the innermost success step of the snapshot-delete completion. Running
 * it calls success_aroundBody0, which stores the reply from state slot 1 and advances the flow.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$16$1$1$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$16$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$16$1$1.success_aroundBody0((ZsesPrimaryStorageBase$16$1$1) args[0], (DeleteSnapshotOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}
