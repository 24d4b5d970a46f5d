/*
 * Handles the reply to one backup-file deletion request inside the enclosing flow's rollback loop.
 * Every reply, whether success or failure, ends with whileCompletion.done(), so the loop can count
 * this item as finished. A failure first records the reply's error with addError, so the error
 * reaches the final error list instead of halting the loop. Control enters through run, which
 * restores thread context and then goes through the async backup advice to the static body.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$13$12$2 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$12 flow;
    private final WhileCompletion whileCompletion;

    MevocoVmInstanceBase$13$12$2(MevocoVmInstanceBase$13$12 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.whileCompletion = whileCompletion;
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
                new MevocoVmInstanceBase$13$12$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$12$2 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.whileCompletion.done();
        } else {
            // Recording the error before done lets one failed file leave the other deletions
            // running; the rollback's final handler logs the collected errors and does nothing
            // else with them.
            callback.whileCompletion.addError(reply.getError());
            callback.whileCompletion.done();
        }
    }
}
