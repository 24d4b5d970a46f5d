/*
 * Drives the rollback of the allocation step through a chain of bus callbacks. returnNext sends
 * one ReturnBackupStorageMsg for the storage at the given index of the shared backupStorages list.
 * On its reply, this callback calls returnNext with the index plus one.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.ReturnBackupStorageMsg;

/**
 * Gives back, one backup storage after the other, the capacity the allocation step took; a failed
 * return is not retried, and the rollback goes on once all are answered.
 */
class CommitVolumeAsImageFlowChain$5$2$4 extends CloudBusCallBack {
    final CommitVolumeAsImageFlowChain$5$2 outer;
    private final int index;
    private final FlowRollback trigger;

    CommitVolumeAsImageFlowChain$5$2$4(CommitVolumeAsImageFlowChain$5$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, int index, FlowRollback trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.index = index;
        this.trigger = trigger;
    }

    static void returnNext(CommitVolumeAsImageFlowChain$5$2 flow, int index, FlowRollback trigger) {
        // Past the last storage, or at once when the list is empty, the rollback is passed on.
        // With two storages, indexes 0 and 1 are returned, and index 2 ends the loop.
        if (index >= flow.outer.backupStorages.size()) {
            trigger.rollback();
            return;
        }
        ReturnBackupStorageMsg rmsg = new ReturnBackupStorageMsg();
        rmsg.setBackupStorageUuid(flow.outer.backupStorages.get(index).getUuid());
        // Each storage gets back the same estimate that the allocation took from it.
        rmsg.setSize(flow.outer.imageEstimateSize);
        flow.outer.chain.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.backup", rmsg.getBackupStorageUuid());
        flow.outer.chain.bus.send(rmsg, new CommitVolumeAsImageFlowChain$5$2$4(flow, trigger, new AsyncBackup[0], index, trigger));
    }

    @Override
    public void run(MessageReply reply) {
        // The reply handling is routed through an around advice of AsyncBackupAspect rather than
        // run directly.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CommitVolumeAsImageFlowChain$5$2$4$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Moves to the next index whatever the reply says, so a failed return never stops the
     * remaining ones.
     */
    static final void run_aroundBody0(CommitVolumeAsImageFlowChain$5$2$4 self, MessageReply reply) {
        returnNext(self.outer, self.index + 1, self.trigger);
    }
}
