/*
 * Flow step that uploads the committed image from primary storage to the backup storage named in
 * the request. It uses an uploader built from the backend's own inventory and hands the result to
 * UploadCompletion.
 */
package org.fenlario.storage.primary.imagestore.smp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class UploadTemplateFlow extends NoRollbackFlow {
    String __name__ = "upload-template-to-backup-storage";

    UploadTemplateFlow(CommitVolumeAsImageShareFlow outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    // shared state of the commit-volume-as-image chain
    final CommitVolumeAsImageShareFlow outer;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    @Override
    public void run(FlowTrigger trigger, Map data)  {
        ImageStoreBackupStorageKvmUploader uploader = ImageStoreBackupStorageKvmUploader.createUploader(outer.backend.getSelfInventory(), msg.getBackupStorageUuid());
        String primaryStorageInstallPath = outer.vsReply.getInventory().getPrimaryStorageInstallPath();
        // The current backupStorageInstallPath from the shared state is passed as the target path;
        // UploadCompletion later replaces it with the path the uploader reports.
        uploader.uploadBits(msg.getImageUuid(), outer.backupStorageInstallPath, primaryStorageInstallPath, new UploadCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
