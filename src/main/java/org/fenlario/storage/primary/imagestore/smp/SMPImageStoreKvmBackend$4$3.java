/*
 * A workflow step named upload-template-to-backup-storage. It builds an uploader for the request's
 * backup storage and uploads the snapshot at the owner's primary-storage install path under the
 * request's image UUID.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class SMPImageStoreKvmBackend$4$3 extends NoRollbackFlow {
    String __name__ = "upload-template-to-backup-storage";
    final SMPImageStoreKvmBackend$4 owner;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SMPImageStoreKvmBackend$4$3(SMPImageStoreKvmBackend$4 owner, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {

        // A new uploader is built on each run, from this backend's inventory and the target backup
        // storage UUID taken from the request.
        ImageStoreBackupStorageKvmUploader u = ImageStoreBackupStorageKvmUploader.createUploader(owner.backend.getSelfInventory(), msg.getBackupStorageUuid());
        String primaryStorageInstallPath = owner.volumeSnapshotInstallPath;
        // This passes the owner's current backupStorageInstallPath, and the completion then
        // replaces that field with the path the upload returns.
        u.uploadBits(msg.getImageUuid(), owner.backupStorageInstallPath, primaryStorageInstallPath,
                new SMPImageStoreKvmBackend$4$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
