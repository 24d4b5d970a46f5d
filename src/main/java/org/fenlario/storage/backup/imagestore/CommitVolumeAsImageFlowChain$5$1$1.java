/*
 * Handles the reply to a volume template size estimate inside the get-volume-actual-size flow. A
 * failed reply fails the flow trigger. A successful reply writes the estimated actual size and
 * size onto the chain's volume object, stores the actual size as the estimate held by $5, and
 * moves the trigger on. run routes the reply through AsyncBackupAspect's around advice to
 * run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;

class CommitVolumeAsImageFlowChain$5$1$1 extends CloudBusCallBack {

    final CommitVolumeAsImageFlowChain$5$1 outer;
    private final FlowTrigger trigger;

    CommitVolumeAsImageFlowChain$5$1$1(CommitVolumeAsImageFlowChain$5$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CommitVolumeAsImageFlowChain$5$1$1$AjcClosure1(args));
    }

    // Body of run, invoked through the AsyncBackupAspect around advice.
    static final void run_aroundBody0(CommitVolumeAsImageFlowChain$5$1$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        EstimateVolumeTemplateSizeReply sr = reply.castReply();
        // The volume object is changed only in memory here, because this method makes no dbf call.
        self.outer.outer.chain.volume.setActualSize(sr.getActualSize());
        self.outer.outer.chain.volume.setSize(sr.getSize());
        // The estimate takes the actual size, not the size. For example, a reply of actual 2 GiB
        // and size 10 GiB sets the estimate to 2 GiB.
        self.outer.outer.imageEstimateSize = sr.getActualSize();
        self.trigger.next();
    }
}
