/*
 * Shared-state workflow for committing a volume as an image on local primary storage. Its fields
 * carry values between the steps, and setup registers the steps together with a done handler and
 * an error handler. The delete-temp-snapshot step reads snapshot from here. The done handler reads
 * backupStorageInstallPath, volumeSnapshotFormat and cvRsp to fill the reply. The request,
 * resource ref and reply are fixed at construction and passed to the steps and handlers that use
 * them.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;

class LocalStorageImageStoreKvmBackend$7 extends ShareFlow {
    String backupStorageInstallPath;
    /**
     * Commit response whose size and actual size the done handler copies into the reply; it must
     * be set before the chain finishes successfully.
     */
    LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp cvRsp;
    String encryptedTemplateInstallPath;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;
    private final LocalStorageResourceRefVO ref;
    final LocalStorageImageStoreKvmBackend backend;
    /**
     * Source of the tree, volume and snapshot UUIDs for the delete-temp-snapshot step, which
     * dereferences it whenever that step is not skipped.
     */
    VolumeSnapshotInventory snapshot;
    String volumeSnapshotFormat;
    String volumeSnapshotInstallPath;

    LocalStorageImageStoreKvmBackend$7(LocalStorageImageStoreKvmBackend localStorageImageStoreKvmBackend, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg, LocalStorageResourceRefVO localStorageResourceRefVO, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply) {
        this.backend = localStorageImageStoreKvmBackend;
        this.msg = commitVolumeAsImageOnPrimaryStorageMsg;
        this.ref = localStorageResourceRefVO;
        this.reply = commitVolumeAsImageOnPrimaryStorageReply;
    }

    public void setup() {
        flow(new LocalStorageImageStoreKvmBackend$7$1(this, this.msg));
        flow(new LocalStorageImageStoreKvmBackend$7$2(this, this.msg, this.ref));
        flow(new LocalStorageImageStoreKvmBackend$7$3(this, this.msg));
        flow(new LocalStorageImageStoreKvmBackend$7$4(this, this.msg, this.ref));
        flow(new LocalStorageImageStoreKvmBackend$7$5(this, this.ref));
        // The delete-temp-snapshot step is added after the five other flows, because it depends on
        // snapshot already being set.
        flow(new LocalStorageImageStoreKvmBackend$7$6(this, this.msg));
        // The done and error handlers each get the request as backup, an empty backups array and
        // the same reply object, so either path answers msg.
        done(new LocalStorageImageStoreKvmBackend$7$7(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
        error(new LocalStorageImageStoreKvmBackend$7$8(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
    }
}
