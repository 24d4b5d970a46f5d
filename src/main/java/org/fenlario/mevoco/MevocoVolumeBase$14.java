/*
 * Workflow step for the offline case. It runs only when snapshotOffline is true, and then asks the
 * owning MevocoVolumeBase to take the snapshots through vmTakeSnapshotsForOfflineVm. The shared
 * context and reply are handed to a MevocoVolumeBase$14$1 callback, which fills the reply and then
 * either advances or fails the trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;

class MevocoVolumeBase$14 extends NoRollbackFlow {

    String __name__ = "create-volumes-snapshot-if-vm-offline";

    final MevocoVolumeBase outer;

    private final boolean snapshotOffline;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context;
    private final CreateVolumesSnapshotOverlayInnerReply innerReply;

    MevocoVolumeBase$14(MevocoVolumeBase base,
            boolean snapshotOffline, CreateVolumesSnapshotOverlayInnerMsg msg,
            MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context,
            CreateVolumesSnapshotOverlayInnerReply reply) {
        super();
        outer = base;
        this.snapshotOffline = snapshotOffline;
        this.msg = msg;
        this.context = context;
        this.innerReply = reply;
    }

    @Override
    public boolean skip(Map data) {
        // The negation pairs this step with MevocoVolumeBase$13 and MevocoVolumeBase$12, which
        // skip when the flag is true, so these run only when it is false.
        return !snapshotOffline;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        outer.vmTakeSnapshotsForOfflineVm(msg, context,
                new MevocoVolumeBase$14$1(this, trigger, new AsyncBackup[0], innerReply, context, trigger));
    }
}
