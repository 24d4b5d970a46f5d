/*
 * Workflow step, with no rollback, that asks the volume service to take a snapshot of the volume
 * named in the commit message. It routes the request by volume UUID over outer.this$0.bus, and
 * CreateSnapshotReplyHandler handles the reply by storing it and then advancing or failing the
 * trigger.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeCreateSnapshotMsg;

class CreateSnapshotFlow extends NoRollbackFlow {
    String __name__ = "take-live-snapshot-of-current-image";

    final ZsesKvmBackend$27 outer;

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    CreateSnapshotFlow(ZsesKvmBackend$27 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VolumeCreateSnapshotMsg cmsg = new VolumeCreateSnapshotMsg();
        String volUuid = msg.getVolumeUuid();
        cmsg.setVolumeUuid(volUuid);
        // Name and description both embed the volume UUID; for example, volume "v1" gives the name
        // "Snapshot-v1" and the description "Take snapshot for v1".
        cmsg.setName("Snapshot-" + volUuid);
        cmsg.setDescription("Take snapshot for " + volUuid);
        // The snapshot is created under the account that owns the volume, looked up through
        // acntMgr.
        cmsg.setAccountUuid(outer.this$0.acntMgr.getOwnerAccountUuidOfResource(volUuid));
        // Sets the target service for this UUID under "volume"; this has to happen before send so
        // the message is routed.
        outer.this$0.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", volUuid);
        outer.this$0.bus.send(cmsg, new CreateSnapshotReplyHandler(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
