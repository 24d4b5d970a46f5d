/*
 * Reply callback for the StartVmInstanceMsg sent to one cloned VM. It stores either the error or
 * the started VM's inventory on that clone's inventory, then completes the VM's step in the While.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StartVmInstanceReply;

class MevocoVmInstanceBase$13$16$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$16 outer;
    private final StartVmInstanceMsg startVmInstanceMsg;
    private final CloneVmInstanceInventory inv;
    private final WhileCompletion completion;

    MevocoVmInstanceBase$13$16$1(MevocoVmInstanceBase$13$16 outer, AsyncBackup backup, AsyncBackup[] backups,
            StartVmInstanceMsg msg, CloneVmInstanceInventory inv, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.startVmInstanceMsg = msg;
        this.inv = inv;
        this.completion = completion;
        // Registers the new callback with HasThreadContextAspect when it is constructed; run later
        // calls SetThreadContextAspect before doing its work.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$16$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$16$1 self, MessageReply reply) {
        // A failed start is recorded on inv and does not fail the flow; done is still called, so
        // the iteration over VMs still finishes.
        if (!reply.isSuccess()) {
            MevocoVmInstanceBase.logger.debug(String.format("vm %s start failed", self.startVmInstanceMsg.getVmInstanceUuid()));
            self.inv.setError(reply.getError());
            self.completion.done();
            return;
        }

        // On success the clone's inventory is replaced with the one in the start reply.
        StartVmInstanceReply reply1 = (StartVmInstanceReply) reply.castReply();
        self.inv.setInventory(reply1.getInventory());
        self.completion.done();
    }
}
