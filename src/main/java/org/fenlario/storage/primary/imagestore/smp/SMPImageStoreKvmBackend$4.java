/*
 * A ShareFlow for one CommitVolumeAsImageOnPrimaryStorageMsg, whose fields are shared by its
 * steps. setup registers steps $4$1 to $4$4 in that order, then a done handler and the error
 * handler $4$6, and all of them hold this object as owner. $4$1 fills the three snapshot fields.
 * backupStorageInstallPath and cvRsp are set neither here nor by $4$1.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

/**
 * Shared state of one commit-as-image request: the snapshot whose bits are committed into the
 * local image registry, uploaded to the image store and, when temporary, deleted.
 */
class SMPImageStoreKvmBackend$4 extends ShareFlow {
    String backupStorageInstallPath;
    SMPImageStoreKvmBackend.CommitVolumeAsImageRsp cvRsp;
    String volumeSnapshotInstallPath;
    String volumeSnapshotFormat;
    VolumeSnapshotInventory snapshot;
    /**
     * Backend whose bus, dbf and acntMgr the steps reach through this owner.
     */
    final SMPImageStoreKvmBackend backend;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;

    SMPImageStoreKvmBackend$4(SMPImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg,
            CommitVolumeAsImageOnPrimaryStorageReply reply) {
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
    }

    public void setup() {
        // $4$1 must stay first, because it fills the snapshot fields that the later steps read.
        flow(new SMPImageStoreKvmBackend$4$1(this, msg));
        flow(new SMPImageStoreKvmBackend$4$2(this, msg));
        flow(new SMPImageStoreKvmBackend$4$3(this, msg));
        flow(new SMPImageStoreKvmBackend$4$4(this, msg));
        // The done handler and the error handler get the same reply instance, so whichever one
        // runs answers with it. The message is passed to the done handler twice.
        done(new SMPImageStoreKvmBackend$4$5(this, msg, new AsyncBackup[0], reply, msg));
        error(new SMPImageStoreKvmBackend$4$6(this, msg, reply));
    }
}
