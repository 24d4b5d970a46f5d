/*
 * Flow step that uploads the file at the snapshot install path on primary storage to the backup
 * storage named in the message. It loads that backup storage's row and asks the NFS factory for a
 * mediator matching the row's type and the KVM hypervisor. It then calls uploadBits with the image
 * uuid, both inventories and the target path held on $6. The completion replaces that target path
 * with the one the upload reports.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.storage.primary.nfs.NfsPrimaryToBackupStorageMediator;

class NfsPrimaryStorageImageStoreBackend$6$4 extends NoRollbackFlow {
            String __name__ = "upload-template-to-backup-storage";
            private final CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
            final NfsPrimaryStorageImageStoreBackend$6 this$0;

            NfsPrimaryStorageImageStoreBackend$6$4(NfsPrimaryStorageImageStoreBackend$6 nfsPrimaryStorageImageStoreBackend$6, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
                this.this$0 = nfsPrimaryStorageImageStoreBackend$6;
                this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
            }

            public void run(FlowTrigger trigger, Map data) {
                // The row's type selects the mediator, and the same row is turned into the
                // inventory passed to uploadBits.
                BackupStorageVO bsvo = (BackupStorageVO) this.this$0.this$0.dbf.findByUuid(this.val$msg.getBackupStorageUuid(), BackupStorageVO.class);
                // The hypervisor type is fixed to KVM rather than read from the message or the
                // row.
                NfsPrimaryToBackupStorageMediator m = this.this$0.this$0.nfsPrimaryStorageFactory.getPrimaryToBackupStorageMediator(BackupStorageType.valueOf(bsvo.getType()), HypervisorType.valueOf("KVM"));
                // Both paths are read from $6 when the step runs, so they hold whatever the
                // earlier steps of the chain left there.
                String primaryStorageInstallPath = this.this$0.volumeSnapshotInstallPath;
                m.uploadBits(this.val$msg.getImageUuid(), this.this$0.this$0.getSelfInventory(), BackupStorageInventory.valueOf(bsvo), this.this$0.backupStorageInstallPath, primaryStorageInstallPath, new NfsPrimaryStorageImageStoreBackend$6$4$1(this, trigger, new AsyncBackup[0], trigger));
            }
        }
