/*
 * ShareFlow that carries out a CommitVolumeAsImageOnPrimaryStorageMsg and answers it with the
 * reply it was given. Its fields are state shared across the steps.
 * NfsPrimaryStorageImageStoreBackend$6$5 reads encryptedTemplateInstallPath and
 * NfsPrimaryStorageImageStoreBackend$6$6 reads snapshot. The done handler reads
 * backupStorageInstallPath, volumeSnapshotFormat and cvRsp. setup registers six flow steps in
 * order, then a done handler that fills and sends the reply and an error handler that sends it
 * with the error.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class NfsPrimaryStorageImageStoreBackend$6 extends ShareFlow
{
    String backupStorageInstallPath;
    NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp cvRsp;
    String volumeSnapshotInstallPath;
    String volumeSnapshotFormat;
    String encryptedTemplateInstallPath;
    VolumeSnapshotInventory snapshot;
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final private /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    final /* synthetic */ NfsPrimaryStorageImageStoreBackend this$0;
    
    NfsPrimaryStorageImageStoreBackend$6(final NfsPrimaryStorageImageStoreBackend this$0, final CommitVolumeAsImageOnPrimaryStorageMsg val$msg, final CommitVolumeAsImageOnPrimaryStorageReply val$reply) {
        this.this$0 = this$0;
        this.val$msg = val$msg;
        this.val$reply = val$reply;
    }
    
    @Override
    public void setup() {
        // The two cleanup steps, template deletion and snapshot deletion, are registered after
        // NfsPrimaryStorageImageStoreBackend$6$1 through $6$4.
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$1(this, this.val$msg));
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$2(this, this.val$msg));
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$3(this, this.val$msg));
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$4(this, this.val$msg));
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$5(this));
        this.flow(new NfsPrimaryStorageImageStoreBackend$6$6(this, this.val$msg));
        // The request message is passed twice: once as the handler's AsyncBackup and once as the
        // message the reply is sent to.
        this.done(new NfsPrimaryStorageImageStoreBackend$6$7(this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$msg));
        this.error(new NfsPrimaryStorageImageStoreBackend$6$8(this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$msg));
    }
}
