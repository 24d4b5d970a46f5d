/*
 * First step: chooses the backup storage that will receive the image and stores its uuid in the
 * shared flow for later steps.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class FindBackupStorageFlow extends NoRollbackFlow {
    // read by the flow chain through reflection as the flow name
    String __name__;
    final CommitImageShareFlow shareFlow;

    FindBackupStorageFlow(CommitImageShareFlow shareFlow) {
        this.shareFlow = shareFlow;
        // The step name includes the volume uuid, which tells apart chains for different volumes.
        this.__name__ = String.format("find-storage-to-commit-image-for-volume-%s", shareFlow.chain.msg.getVolumeUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A non-null list from the request wins, and only its first entry is used. An empty list
        // makes get(0) throw IndexOutOfBoundsException.
        if (shareFlow.chain.msg.getBackupStorageUuids() != null) {
            shareFlow.targetBackupStorageUuid = shareFlow.chain.msg.getBackupStorageUuids().get(0);
            trigger.next();
            return;
        }

        VolumeInventory vol = VolumeInventory.valueOf(shareFlow.chain.backend.dbf.findByUuid(shareFlow.chain.msg.getVolumeUuid(), VolumeVO.class));
        // Otherwise the chain picks storage for the volume. A null result means none fits, and the
        // step fails with RESOURCE_NOT_FOUND. This step has nothing to undo.
        BackupStorageInventory bsinv = shareFlow.chain.selectBackupStorage(vol);
        if (bsinv != null) {
            shareFlow.targetBackupStorageUuid = bsinv.getUuid();
            trigger.next();
        } else {
            ErrorCode ec = shareFlow.chain.backend.errf.instantiateErrorCode(SysErrors.RESOURCE_NOT_FOUND, String.format("No storage to commit volume [uuid: %s]",
                    shareFlow.chain.msg.getVolumeUuid()));
            trigger.fail(ec);
        }
    }
}
