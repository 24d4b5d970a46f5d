/*
 * Workflow step, with no rollback, that commits the volume named in the message as an image. It
 * calls commitImage on outer.this$0, passing the primary storage install path from the snapshot
 * reply held in outer.vsReply. The trigger moves on only when the CommitImageCompletion it passes
 * reports success or failure.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class CommitSnapshotFlow extends NoRollbackFlow {
    String __name__ = "commit-snapshot-to-local-image-registry";

    final ZsesKvmBackend$27 outer;

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    CommitSnapshotFlow(ZsesKvmBackend$27 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Reads outer.vsReply, which CreateSnapshotReplyHandler sets on success, so this step has
        // to run after CreateSnapshotFlow succeeds; the trigger is passed both as the backup
        // argument and as the trigger to resume.
        outer.this$0.commitImage(msg,
                outer.vsReply.getInventory().getPrimaryStorageInstallPath(),
                new CommitImageCompletion(this, trigger, new AsyncBackup[]{}, trigger));
    }

}
