/*
 * Flow step that uploads the image bits from local primary storage to the backup storage named in
 * the message. It runs on the host given by the resource ref and uses a mediator chosen by
 * hypervisor type and backup storage type.
 */
package org.fenlario.storage.primary.imagestore.local;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.storage.primary.local.LocalStorageBackupStorageMediator;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;

class LocalStorageImageStoreKvmBackend$7$4 extends NoRollbackFlow {
    String __name__ = "upload-template-to-backup-storage";
    final LocalStorageImageStoreKvmBackend$7 owner;
    LocalStorageImageStoreKvmBackend$7$4(LocalStorageImageStoreKvmBackend$7 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg, LocalStorageResourceRefVO vo) {
        this.owner = outer;
        this.msg = msg;
        this.ref = vo;
    }

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final LocalStorageResourceRefVO ref;

    public void run(final FlowTrigger trigger, Map data) {
        // The backup storage record supplies both the mediator type and the inventory sent to
        // uploadBits.
        BackupStorageVO bsvo = owner.backend.dbf.findByUuid(msg.getBackupStorageUuid(), BackupStorageVO.class);
        LocalStorageBackupStorageMediator m = owner.backend.localStorageFactory.getBackupStorageMediator("KVM", bsvo.getType());
        // The source is the snapshot install path held by the outer object, the same path the
        // commit step used.
        String srcPrimaryStorageInstallPath = owner.volumeSnapshotInstallPath;
        // The host uuid comes from the resource ref, and the trigger again acts as both tracker
        // and trigger.
        m.uploadBits(msg.getImageUuid(), owner.backend.getSelfInventory(), BackupStorageInventory.valueOf(bsvo), owner.backupStorageInstallPath, srcPrimaryStorageInstallPath, ref.getHostUuid(), new LocalStorageImageStoreKvmBackend$7$4$1(this, trigger, new AsyncBackup[]{}, trigger));
    }
}
