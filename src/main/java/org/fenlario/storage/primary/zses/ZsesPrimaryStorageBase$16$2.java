/*
 * Second step of the snapshot-deletion flow: once the backend has deleted the snapshot, it gives
 * the snapshot's size back to the host's capacity.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$16$2 extends NoRollbackFlow {
    String __name__ = "return-capacity-to-host";

    final ZsesPrimaryStorageBase$16 parent;
    private final String hostUuid;
    private final DeleteSnapshotOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$16$2(ZsesPrimaryStorageBase$16 parent, String hostUuid, DeleteSnapshotOnPrimaryStorageMsg msg) {
        super();
        this.parent = parent;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // This step never fails the trigger and, as a NoRollbackFlow, has no rollback, so capacity
        // returned here is not taken back later.
        parent.primaryStorage.returnStorageCapacityToHost(hostUuid, msg.getSnapshot().getSize());
        trigger.next();
    }
}
