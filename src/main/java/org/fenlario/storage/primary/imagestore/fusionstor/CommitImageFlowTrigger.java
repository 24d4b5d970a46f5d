package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Last step of the commit chain: writes the template to the chosen backup storage; the image row
 * made before it is removed by that step's rollback when this fails.
 */
class CommitImageFlowTrigger extends NoRollbackFlow {
    // read by the flow chain through reflection as the flow name
    String __name__;
    final CommitImageShareFlow shareFlow;

    CommitImageFlowTrigger(CommitImageShareFlow shareFlow) {
        this.shareFlow = shareFlow;
        this.__name__ = "commit-image-to-backup-storage";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain.access$3(shareFlow.chain,
                shareFlow.targetBackupStorageUuid, shareFlow.imageVO, new TriggerCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
