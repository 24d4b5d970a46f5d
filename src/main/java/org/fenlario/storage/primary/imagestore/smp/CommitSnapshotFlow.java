/*
 * Flow step that commits the volume snapshot at its primary storage install path into an image
 * through the backend. It hands the asynchronous result to CommitSnapshotCompletion, which records
 * it and either advances or fails the chain.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class CommitSnapshotFlow extends NoRollbackFlow {
    String __name__ = "commit-snapshot-to-local-image-registry";

    CommitSnapshotFlow(CommitVolumeAsImageShareFlow outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    // shared state of the commit-volume-as-image chain
    final CommitVolumeAsImageShareFlow outer;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    @Override
    public void run(FlowTrigger trigger, Map data)  {
        String srcPath = outer.vsReply.getInventory().getPrimaryStorageInstallPath();
        // The trigger is passed both as the completion's backup and as the trigger it advances.
        outer.backend.commitImage(msg, srcPath, new CommitSnapshotCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
