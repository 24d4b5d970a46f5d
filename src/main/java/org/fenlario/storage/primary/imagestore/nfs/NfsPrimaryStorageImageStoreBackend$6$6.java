/*
 * Flow step "delete-temp-snapshot" that removes the snapshot held in the shared flow's snapshot
 * field. run builds a VolumeSnapshotDeletionMsg from the tree, volume and snapshot UUIDs of that
 * inventory. It routes the message by snapshot UUID to the "snapshot.volume" service and sends it.
 * The NfsPrimaryStorageImageStoreBackend$6$6$1 callback then advances or fails the trigger from
 * the reply.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotDirection;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotScope;
import org.fenlario.header.storage.snapshot.VolumeSnapshotDeletionMsg;
import org.fenlario.storage.primary.PrimaryStorageGlobalConfig;

class NfsPrimaryStorageImageStoreBackend$6$6 extends NoRollbackFlow
{
    String __name__;
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$6(final NfsPrimaryStorageImageStoreBackend$6 this$1, final CommitVolumeAsImageOnPrimaryStorageMsg val$msg) {
        this.__name__ = "delete-temp-snapshot";
        this.this$1 = this$1;
        this.val$msg = val$msg;
    }

    /**
     * Skips in two cases: when the request is a CommitVolumeSnapshotAsImageOnPrimaryStorageMsg, or
     * when the UNDO_TEMP_SNAPSHOT config reads false. Either one alone is enough; for example, a
     * plain commit with the config true runs the deletion.
     */
    public boolean skip(final Map data) {
        return this.val$msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg || !PrimaryStorageGlobalConfig.UNDO_TEMP_SNAPSHOT.value(Boolean.class);
    }

    public void run(final FlowTrigger trigger, final Map data) {
        final VolumeSnapshotDeletionMsg volumeSnapshotDeletionMsg = new VolumeSnapshotDeletionMsg();
        volumeSnapshotDeletionMsg.setTreeUuid(this.this$1.snapshot.getTreeUuid());
        volumeSnapshotDeletionMsg.setVolumeUuid(this.this$1.snapshot.getVolumeUuid());
        volumeSnapshotDeletionMsg.setSnapshotUuid(this.this$1.snapshot.getUuid());
        // Scope and direction travel as the enum names Single and Commit, not as enum values.
        volumeSnapshotDeletionMsg.setScope(DeleteVolumeSnapshotScope.Single.toString());
        volumeSnapshotDeletionMsg.setDirection(DeleteVolumeSnapshotDirection.Commit.toString());
        // The target service id is derived from the snapshot UUID and must be set before send is
        // called.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(volumeSnapshotDeletionMsg, "snapshot.volume", this.this$1.snapshot.getUuid());
        // The original request message goes in as the callback's AsyncBackup argument, and the
        // trigger is the one the callback later completes.
        this.this$1.this$0.bus.send(volumeSnapshotDeletionMsg, new NfsPrimaryStorageImageStoreBackend$6$6$1(this, this.val$msg, new AsyncBackup[0], trigger));
    }
}
