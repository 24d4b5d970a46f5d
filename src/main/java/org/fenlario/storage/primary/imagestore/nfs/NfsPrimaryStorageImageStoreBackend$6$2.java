/*
 * Reads this$1.volumeSnapshotInstallPath left by the snapshot step and, on success, points it at
 * the new template, so the later steps of the chain use the template instead of the snapshot.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeVO;

/**
 * For an encrypted volume the snapshot's bits are first written out as a temporary template, which
 * the later steps commit and upload in place of the snapshot; a later step deletes it.
 */
class NfsPrimaryStorageImageStoreBackend$6$2 extends NoRollbackFlow {
    String __name__ = "create-encrypted-temporary-template";
    private final CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    final NfsPrimaryStorageImageStoreBackend$6 this$1;

    NfsPrimaryStorageImageStoreBackend$6$2(NfsPrimaryStorageImageStoreBackend$6 this$1, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.this$1 = this$1;
        this.val$msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped when the volume record is gone or is not encrypted, which leaves the
        // snapshot path as it is.
        VolumeVO vol = this$1.this$0.dbf.findByUuid(val$msg.getVolumeUuid(), VolumeVO.class);
        return vol == null || !vol.isEncrypted();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String snapshotPath = this$1.volumeSnapshotInstallPath;
        // The template goes next to the snapshot: for /nfs/vol/snap.qcow2 and image img1 it
        // becomes /nfs/vol/encrypted-template-img1.qcow2; a path with no slash gives an empty dir
        // and a bare file name.
        String dir = snapshotPath.substring(0, snapshotPath.lastIndexOf('/') + 1);
        String temporaryTemplatePath = dir + "encrypted-template-" + val$msg.getImageUuid() + ".qcow2";
        // Runs on the host chosen for the volume, through access$5 and the async-safe advice.
        NfsPrimaryStorageImageStoreBackend.access$5(this$1.this$0, this$1.this$0.findHostUuid(val$msg.getVolumeUuid()),
                val$msg.getVolumeUuid(), val$msg.getImageUuid(), snapshotPath, temporaryTemplatePath,
                new ReturnValueCompletion<String>(trigger) {
                    @Override
                    public void success(String installPath) {
                        // Both fields take the path the agent returned:
                        // encryptedTemplateInstallPath keeps it for removal, and
                        // volumeSnapshotInstallPath redirects the later steps.
                        this$1.encryptedTemplateInstallPath = installPath;
                        this$1.volumeSnapshotInstallPath = installPath;
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
    }
}
