/*
 * Builds the workflow that commits a volume as an image on primary storage and uploads it to
 * backup storage. setup chains three steps in order: create snapshot, commit snapshot, then
 * upload. It also registers a done handler that fills and sends the reply and an error handler
 * that sends the error. The non-final fields carry results between steps and into the done
 * handler.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class ZsesKvmBackend$27 extends ShareFlow {
    /**
     * Target path on backup storage; read by the upload step and copied into the reply on success.
     */
    String backupStorageInstallPath;
    /**
     * Snapshot reply; its inventory supplies the source install path for the upload and the format
     * for the reply.
     */
    VolumeCreateSnapshotReply vsReply;
    /**
     * Commit response; supplies size and actual size for the reply.
     */
    ZsesKvmBackend.CommitVolumeAsImageRsp cvRsp;
    final /* synthetic */ ZsesKvmBackend this$0;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    private final /* synthetic */ String val$hostUuid;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageReply val$reply;

    ZsesKvmBackend$27( ZsesKvmBackend zsesKvmBackend, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg, String string, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply) {
        this.this$0 = zsesKvmBackend;
        this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
        this.val$hostUuid = string;
        this.val$reply = commitVolumeAsImageOnPrimaryStorageReply;
    }

    public void setup() {
        // Order matters: the upload step reads vsReply and backupStorageInstallPath, so it must
        // stay after these two steps.
        this.flow(new CreateSnapshotFlow( this, this.val$msg));
        this.flow(new CommitSnapshotFlow( this, this.val$msg));
        this.flow(new ZsesKvmBackend$27$3( this, this.val$msg, this.val$hostUuid));
        this.done(new ZsesKvmBackend$27$4( this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$msg));
        this.error(new ZsesKvmBackend$27$5( this, this.val$msg, new AsyncBackup[0], this.val$reply, this.val$msg));
    }
}
