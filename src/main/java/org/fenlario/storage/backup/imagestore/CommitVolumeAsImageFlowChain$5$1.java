/*
 * A no-rollback flow step named get-volume-actual-size that fills in the estimate size held by $5.
 * It takes that size from the commit message when the message has one, and otherwise asks the
 * volume service and lets the $5$1$1 callback finish the step.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeMsg;

class CommitVolumeAsImageFlowChain$5$1 extends NoRollbackFlow {

    final CommitVolumeAsImageFlowChain$5 outer;
    String __name__ = "get-volume-actual-size";

    CommitVolumeAsImageFlowChain$5$1(CommitVolumeAsImageFlowChain$5 outer) {
        this.outer = outer;
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped whenever the chain's fastCreate flag is set, which leaves the
        // estimate untouched.
        return outer.chain.fastCreate;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Only a positive size from the message is used, so 0 or a negative value falls through to
        // an estimate request. This path leaves the volume's own size fields unchanged.
        if (outer.chain.msg.getVolumeActualSize() > 0) {
            outer.imageEstimateSize = outer.chain.msg.getVolumeActualSize();
            trigger.next();
            return;
        }

        EstimateVolumeTemplateSizeMsg msg = new EstimateVolumeTemplateSizeMsg();
        msg.setVolumeUuid(outer.chain.volume.getUuid());
        // Routes the request to the volume service by the volume's uuid, as a volume message.
        outer.chain.bus.makeTargetServiceIdByResourceUuid(msg, "volume", outer.chain.volume.getUuid());
        // The trigger is passed both as the callback's AsyncBackup and as the trigger it advances.
        outer.chain.bus.send(msg, new CommitVolumeAsImageFlowChain$5$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
