/*
 * Handles the reply to allocating space on the single backup storage bsinv. A failure fails the
 * flow trigger. A success adds the allocated inventory to the backupStorages list of $5 and
 * narrows the commit message's backup storage uuids to bsinv's uuid alone before moving the
 * trigger on. run routes the reply through AsyncBackupAspect's around advice to run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Collections;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.AllocateBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;

class CommitVolumeAsImageFlowChain$5$2$3 extends CloudBusCallBack {

    final CommitVolumeAsImageFlowChain$5$2 outer;
    private final FlowTrigger trigger;
    private final BackupStorageInventory bsinv;

    CommitVolumeAsImageFlowChain$5$2$3(CommitVolumeAsImageFlowChain$5$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger, BackupStorageInventory bsinv) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        this.bsinv = bsinv;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CommitVolumeAsImageFlowChain$5$2$3$AjcClosure1(args));
    }

    // Body of run, invoked through the AsyncBackupAspect around advice.
    static final void run_aroundBody0(CommitVolumeAsImageFlowChain$5$2$3 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        // This is a direct cast, so a successful reply of another class throws ClassCastException.
        AllocateBackupStorageReply r = (AllocateBackupStorageReply) reply;
        self.outer.outer.backupStorages.add(r.getInventory());
        // Later steps that read the message see exactly one backup storage uuid, the allocated
        // one, in place of whatever list the message held.
        self.outer.outer.chain.msg.setBackupStorageUuids(Collections.singletonList(self.bsinv.getUuid()));
        self.trigger.next();
    }
}
