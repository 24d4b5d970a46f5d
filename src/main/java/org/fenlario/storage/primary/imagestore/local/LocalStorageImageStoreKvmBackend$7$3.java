/*
 * One step of a flow chain with no rollback: it commits the volume snapshot as an image through
 * the backend, using the snapshot found at the outer object's volumeSnapshotInstallPath.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class LocalStorageImageStoreKvmBackend$7$3 extends NoRollbackFlow {
    String __name__ = "commit-snapshot-to-local-image-registry";
    final LocalStorageImageStoreKvmBackend$7 owner;
    LocalStorageImageStoreKvmBackend$7$3(LocalStorageImageStoreKvmBackend$7 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = outer;
        this.msg = msg;
    }

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    public void run(final FlowTrigger trigger, Map data) {
        // The completion gets this trigger twice, as its async tracker and as the trigger it later
        // advances or fails, and gets an empty backup chain.
        owner.backend.commitVolumeAsImage(msg, owner.volumeSnapshotInstallPath, new LocalStorageImageStoreKvmBackend$7$3$1(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
