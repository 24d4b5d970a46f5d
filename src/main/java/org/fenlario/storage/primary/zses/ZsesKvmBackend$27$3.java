/*
 * Third step of the commit-volume-as-image share flow, which copies the committed image from
 * primary storage to the backup storage named in the message. It reads the vsReply and
 * backupStorageInstallPath fields of the enclosing ZsesKvmBackend$27, so it is registered after
 * the snapshot and commit steps. It picks a mediator by backup storage type with the hypervisor
 * fixed to KVM. The flow trigger is wrapped in a BackupPathCompletion that receives the upload
 * result.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class ZsesKvmBackend$27$3 extends NoRollbackFlow {
    String __name__ = "upload-template-to-backup-storage";
    final /* synthetic */ ZsesKvmBackend$27 this$1;
    private final /* synthetic */ CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    private final /* synthetic */ String val$hostUuid;

    ZsesKvmBackend$27$3( ZsesKvmBackend$27 zsesKvmBackend$27, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg, String string) {
        this.this$1 = zsesKvmBackend$27;
        this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
        this.val$hostUuid = string;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The type of this backup storage record selects the mediator below.
        BackupStorageVO bsvo = (BackupStorageVO) this.this$1.this$0.dbf.findByUuid(this.val$msg.getBackupStorageUuid(), BackupStorageVO.class);
        String primaryStorageInstallPath = this.this$1.vsReply.getInventory().getPrimaryStorageInstallPath();
        ZsesPrimaryToBackupStorageMediator m = this.this$1.this$0.psFactory.getPrimaryToBackupStorageMediator(BackupStorageType.valueOf(bsvo.getType()), HypervisorType.valueOf("KVM"));
        // Arguments in order: no message (null), this primary storage's inventory, the target
        // backup storage, the destination path, the source path from the snapshot reply, and the
        // host uuid captured when the flow was built.
        m.uploadBits(null, this.this$1.this$0.getSelfInventory(), BackupStorageInventory.valueOf(bsvo), this.this$1.backupStorageInstallPath, primaryStorageInstallPath, this.val$hostUuid, new BackupPathCompletion( this, trigger, new AsyncBackup[0], trigger));
    }
}
