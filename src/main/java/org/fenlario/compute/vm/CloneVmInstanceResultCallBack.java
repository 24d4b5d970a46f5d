/*
 * Records the reply for one VM clone on a hypervisor in the shared results, then tells the
 * surrounding loop that this clone is finished. run sets the thread context, and addCloneResult
 * then runs inside async-backup around advice through its closure. Each reply adds exactly one
 * entry, whether it succeeded or failed, so the entries match the replies received one for one.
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
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.CloneVmOnHypervisorReply;

class CloneVmInstanceResultCallBack extends CloudBusCallBack {
    CloneVmInstanceResultCallBack(MevocoVmInstanceBase base, AsyncBackup backups, AsyncBackup[] elseBackups,CloneVmInstanceResults results, WhileCompletion completion) {
        super(backups, elseBackups);
        this.base = base;
        this.results = results;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final MevocoVmInstanceBase base;
    private final CloneVmInstanceResults results;
    private final WhileCompletion completion;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The callback goes in slot 0 and the reply in slot 1 for the closure to read.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CloneVmInstanceResultCallBackClosure1(args));
    }

    static final void addCloneResult(CloneVmInstanceResultCallBack callBack, MessageReply reply) {
        CloneVmInstanceInventory inv = new CloneVmInstanceInventory();
        // On success the reply is cast to the hypervisor clone reply so its inventory can be
        // taken. On failure only the error is kept, so each entry holds either an inventory or an
        // error.
        if (reply.isSuccess()) {
            CloneVmOnHypervisorReply creply = reply.castReply();
            inv.setInventory(creply.getInventory());
        } else {
            inv.setError(reply.getError());
        }

        callBack.results.addVmInstanceInventory(inv);
        // done is called on both paths, so a failed clone still lets the loop move on.
        callBack.completion.done();
    }
}
