/*
 * Runs as the first flow of the commit chain and picks the backup storage that will receive the
 * image, storing its uuid in the shared targetBackupStorageUuid field. An explicit uuid list on
 * the message takes precedence. Otherwise the chain's selectBackupStorage chooses from the
 * volume's inventory, and if nothing matches the flow fails with a not-found error. As a
 * NoRollbackFlow it leaves nothing to undo.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$1 extends NoRollbackFlow {

    String __name__;

    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$1(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow) {
        this.shareFlow = shareFlow;


        // The name embeds the volume uuid; for example, a volume uuid v1 gives
        // find-storage-to-commit-image-for-volume-v1.
        __name__ = String.format("find-storage-to-commit-image-for-volume-%s", shareFlow.chain.msg.getVolumeUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (shareFlow.chain.msg.getBackupStorageUuids() != null) {
            // Only the first listed uuid is used, and any further entries are ignored.
            shareFlow.targetBackupStorageUuid = shareFlow.chain.msg.getBackupStorageUuids().get(0);
            trigger.next();
            return;
        }

        // The volume row is loaded by uuid and converted to an inventory only so it can be passed
        // to selectBackupStorage.
        VolumeInventory vol = VolumeInventory.valueOf(shareFlow.chain.backend.dbf.findByUuid(shareFlow.chain.msg.getVolumeUuid(), VolumeVO.class));
        BackupStorageInventory bsinv = shareFlow.chain.selectBackupStorage(vol);
        if (bsinv != null) {
            shareFlow.targetBackupStorageUuid = bsinv.getUuid();
            trigger.next();
        } else {
            ErrorCode ec = shareFlow.chain.backend.errf.instantiateErrorCode(
                    SysErrors.RESOURCE_NOT_FOUND,
                    String.format("couldn’t find any PrimaryStorage that connected and enabled for volume [%s]",
                            shareFlow.chain.msg.getVolumeUuid()));
            trigger.fail(ec);
        }
    }
}
