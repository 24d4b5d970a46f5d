/*
 * Handles the reply to one VM creation request made while cloning. The reply becomes a
 * CloneVmInstanceInventory that holds either the new VM's inventory or the error. That inventory
 * is added to the results shared through the enclosing objects, and the loop iteration is
 * completed. run sets the thread context first and then runs the body inside AsyncBackupAspect's
 * around advice.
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
import org.fenlario.header.vm.CreateVmInstanceReply;

class MevocoVmInstanceBase$13$9$1 extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$9$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$9$1 self, MessageReply reply) {
        CloneVmInstanceInventory inv = new CloneVmInstanceInventory();
        if (reply.isSuccess()) {
            // castReply is reached only on success, where the reply is treated as a
            // CreateVmInstanceReply.
            CreateVmInstanceReply vmreply = reply.castReply();
            inv.setInventory(vmreply.getInventory());
        } else {
            inv.setError(reply.getError());
        }
        self.outer.outer.results.addVmInstanceInventory(inv);
        // done() is called on both branches, so a failed creation is recorded in the results, not
        // passed to the loop, and the remaining clones still run.
        self.completion.done();
    }

    final MevocoVmInstanceBase$13$9 outer;
    private final WhileCompletion completion;

    MevocoVmInstanceBase$13$9$1(MevocoVmInstanceBase$13$9 outer, AsyncBackup parent, AsyncBackup[] cbks, final WhileCompletion completion) {
        super(parent, cbks);
        this.outer = outer;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs as the last step of construction, after outer
        // and completion are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
