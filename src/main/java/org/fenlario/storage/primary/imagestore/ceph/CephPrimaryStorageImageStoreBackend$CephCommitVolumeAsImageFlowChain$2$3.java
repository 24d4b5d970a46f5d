/*
 * Runs as one step of the share flow chain of CephCommitVolumeAsImageFlowChain, reading the chain,
 * target backup storage uuid and image record from the enclosing step.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Writes the volume's template to the chosen backup storage as the image made by the step before.
 */
class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3 extends NoRollbackFlow {
    String __name__ = "commit-image-to-backup-storage";
    final CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow;

    CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3(CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2 shareFlow) {
        this.shareFlow = shareFlow;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // access$6 runs doLegacyCommit inside AsyncSafeAspect; the trigger goes to the completion
        // instead of being advanced here, so this step ends when that completion acts on it.
        CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.access$6(shareFlow.chain, shareFlow.targetBackupStorageUuid,
                shareFlow.imageVO, new CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$2$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
