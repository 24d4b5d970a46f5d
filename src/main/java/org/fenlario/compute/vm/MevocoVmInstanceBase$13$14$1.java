/*
 * Bus callback for the cold stop of one cloned VM. It records either the stop error or the
 * refreshed inventory on that clone, then ends its While iteration. run applies the thread-context
 * before advice, then passes runBody to the AsyncBackup around advice through a closure.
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
import org.fenlario.header.vm.StopVmInstanceReply;

class MevocoVmInstanceBase$13$14$1 extends CloudBusCallBack {
    /**
     * Stop step that sent the message this callback answers.
     */
    final MevocoVmInstanceBase$13$14 parent;
    private final CloneVmInstanceInventory inv;
    /**
     * While-loop iteration handle. runBody calls done on both branches, so each stop reply ends
     * exactly one iteration.
     */
    private final WhileCompletion completion;

    MevocoVmInstanceBase$13$14$1(MevocoVmInstanceBase$13$14 parent, AsyncBackup backup, AsyncBackup[] backups,
            CloneVmInstanceInventory inv, WhileCompletion completion) {
        super(backup, backups);
        this.parent = parent;
        this.inv = inv;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$14$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVmInstanceBase$13$14$1 callback, final MessageReply reply) {
        // On failure the error is stored on the clone itself rather than passed up. The iteration
        // still completes, so one failed stop does not hold up the loop.
        if (!reply.isSuccess()) {
            MevocoVmInstanceBase.logger.debug(String.format("vm %s stop failed", callback.inv.getInventory().getUuid()));
            callback.inv.setError(reply.getError());
            callback.completion.done();
            return;
        }

        // On success the clone's inventory is replaced with the one carried in the stop reply.
        StopVmInstanceReply r = reply.castReply();
        callback.inv.setInventory(r.getInventory());
        callback.completion.done();
    }

}
