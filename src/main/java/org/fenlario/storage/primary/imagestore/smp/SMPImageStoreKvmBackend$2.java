/*
 * Builds the flow chain for committing a volume as an image, adding three steps in order, then a
 * done handler and an error handler. Each piece gets this object, so steps can read and write the
 * shared fields below. Each also gets the request message.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;

class SMPImageStoreKvmBackend$2 extends ShareFlow {
    // state shared between the steps of the flow chain
    String backupStorageInstallPath;
    VolumeCreateSnapshotReply vsReply;
    SMPImageStoreKvmBackend.CommitVolumeAsImageRsp cvRsp;
    final SMPImageStoreKvmBackend backend;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;

    SMPImageStoreKvmBackend$2(SMPImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg,
            CommitVolumeAsImageOnPrimaryStorageReply reply) {
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
    }

    public void setup() {
        // Steps are added in this order; the done and error handlers come after them.
        flow(new SMPImageStoreKvmBackend$2$1(this, msg));
        flow(new SMPImageStoreKvmBackend$2$2(this, msg));
        flow(new SMPImageStoreKvmBackend$2$3(this, msg));
        // The done and error handlers each get an empty backup array, the reply, and the message a
        // second time.
        done(new SMPImageStoreKvmBackend$2$4(this, msg, new AsyncBackup[0], reply, msg));
        error(new SMPImageStoreKvmBackend$2$5(this, msg, new AsyncBackup[0], reply, msg));
    }
}
