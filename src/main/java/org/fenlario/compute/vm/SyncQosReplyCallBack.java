/*
 * Records the outcome of one QoS sync request for a single cloned VM, then marks that clone's step
 * of an iteration as finished. The constructor stores the clone inventory and its iteration
 * completion. run() goes through the thread-context and AsyncBackup advice, which reach
 * run_aroundBody0 through SyncQosReplyCallBack$AjcClosure1. The body copies any error onto the
 * inventory and always calls done().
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

class SyncQosReplyCallBack extends CloudBusCallBack {
    private final CloneVmInstanceInventory inventory;
    private final WhileCompletion completion;

    SyncQosReplyCallBack(AsyncBackup asyncBackup, AsyncBackup[] skipBackups, final CloneVmInstanceInventory inventory, final WhileCompletion completion) {
        super(asyncBackup, skipBackups);
        this.inventory = inventory;
        this.completion = completion;
        // Runs as the last constructor step, after both final fields are assigned, so the advice
        // sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the callback from slot 0 and the reply from slot 1, so this layout
        // must match SyncQosReplyCallBack$AjcClosure1.run.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SyncQosReplyCallBack$AjcClosure1(args));
    }

    // body of run(), invoked through the AsyncBackupAspect around advice
    static final void run_aroundBody0(SyncQosReplyCallBack callBack, MessageReply reply) {
        // A failed sync does not stop the loop. The error is kept on the clone's inventory, and
        // the loop still moves on to the next clone.
        if (!reply.isSuccess()) {
            callBack.inventory.setError(reply.getError());
        }

        // Reached on both the success path and the failure path, so each clone signals its
        // completion exactly once.
        callBack.completion.done();
    }
}
