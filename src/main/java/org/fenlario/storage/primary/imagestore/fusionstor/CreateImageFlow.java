/*
 * Second step: creates the image record and removes it again if the chain rolls back.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateImageFlow implements Flow {
    // read by the flow chain through reflection as the flow name
    String __name__;
    final CommitImageShareFlow shareFlow;

    CreateImageFlow(CommitImageShareFlow shareFlow) {
        this.shareFlow = shareFlow;
        this.__name__ = "create-image-in-database";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Later steps and the done handler read the image from this shared field.
        shareFlow.imageVO = new CreateImageSQLBatch(this).execute();
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // imageVO stays null if execute threw before returning, so there is no row to remove.
        if (shareFlow.imageVO != null) {
            shareFlow.chain.backend.dbf.remove(shareFlow.imageVO);
        }
        trigger.rollback();
    }
}
