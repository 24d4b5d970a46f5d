/*
 * AspectJ around closure for the innermost success step of the merge completion. Running it takes
 * the completion from args[0] and the reply from state slot 1, then calls success_aroundBody0 to
 * send that reply.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$15$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$15.success_aroundBody0((ZsesPrimaryStorageBase$15) args[0], (MergeVolumeSnapshotOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}
