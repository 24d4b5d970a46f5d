/*
 * Bus callback that handles one VM's reply inside a While loop. On success it marks that clone's
 * inventory as Running; on failure it stores the reply's error on the inventory. It completes the
 * loop item in both cases, so one VM's failure does not stop the others. run sets the thread
 * context and routes handleReply through AsyncBackupAspect's around-advice.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;

class MevocoManagerImpl$56$1 extends CloudBusCallBack {
    final MevocoManagerImpl$56 outer;
    private final CloneVmInstanceInventory inv;
    private final WhileCompletion compl;

    MevocoManagerImpl$56$1(MevocoManagerImpl$56 outer, AsyncBackup backup, AsyncBackup[] backups,
            CloneVmInstanceInventory inv, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.inv = inv;
        this.compl = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoManagerImpl$56$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void handleReply(MevocoManagerImpl$56$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // Only the in-memory inventory's state string is changed here; nothing is persisted.
            self.inv.getInventory().setState(VmInstanceState.Running.toString());
        } else {
            // The failure is kept on the clone inventory instead of being passed to the loop
            // completion.
            self.inv.setError(reply.getError());
        }
        // Runs on both branches, so every reply ends its loop item exactly once.
        self.compl.done();
    }
}
