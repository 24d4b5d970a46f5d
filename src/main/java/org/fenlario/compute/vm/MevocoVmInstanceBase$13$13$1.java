/*
 * Handles the reply to starting one cloned VM and finishes one loop item through its
 * WhileCompletion. It records the outcome on that clone's CloneVmInstanceInventory. On failure it
 * logs the VM UUID at debug level and stores the error; on success it stores the started VM's
 * inventory taken from the StartVmInstanceReply. In both cases it then calls done, so one failed
 * start never halts the others.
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

class MevocoVmInstanceBase$13$13$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$13 flow;

    private final StartVmInstanceMsg startVmInstanceMsg;

    /**
     * The clone entry that this handler updates in place with the start outcome.
     */
    private final CloneVmInstanceInventory inv;

    private final WhileCompletion completion;

    MevocoVmInstanceBase$13$13$1(MevocoVmInstanceBase$13$13 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            StartVmInstanceMsg startVmInstanceMsg, CloneVmInstanceInventory inv, WhileCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.startVmInstanceMsg = startVmInstanceMsg;
        this.inv = inv;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$13$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$13$1 callback, MessageReply msg) {
        if (!msg.isSuccess()) {
            MevocoVmInstanceBase.logger.debug(String.format("vm %s start failed", callback.startVmInstanceMsg.getVmInstanceUuid()));
            // The error is stored on the inventory and not added to the WhileCompletion, so start
            // failures never appear in the loop's final error list.
            callback.inv.setError(msg.getError());
            callback.completion.done();
            return;
        }

        // The cast is reached only on the success path, where the reply is taken to be a
        // StartVmInstanceReply.
        StartVmInstanceReply reply = (StartVmInstanceReply) msg.castReply();
        callback.inv.setInventory(reply.getInventory());
        callback.completion.done();
    }
}
