/*
 * Bus callback for one reply inside a While loop. A failure adds the reply error to a shared
 * ErrorCodeList, and a success adds nothing. run wraps runBody in the thread-context before advice
 * and the AsyncBackup around advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class MevocoVmInstanceBase$13$15$2$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$15$2 parent;
    private final ErrorCodeList errList;
    /**
     * Iteration handle. done is called for success and failure alike, so every reply ends its
     * iteration.
     */
    private final WhileCompletion whileCompleteion2;

    MevocoVmInstanceBase$13$15$2$1(MevocoVmInstanceBase$13$15$2 parent, AsyncBackup backup, AsyncBackup[] backups,
            ErrorCodeList errList, WhileCompletion whileCompleteion2) {
        super(backup, backups);
        this.parent = parent;
        this.errList = errList;
        this.whileCompleteion2 = whileCompleteion2;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$15$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVmInstanceBase$13$15$2$1 callback, MessageReply reply) {
        // Errors are collected rather than returned early, so a failure still lets the loop finish
        // its remaining iterations.
        if (!reply.isSuccess()) {
            callback.errList.getCauses().add(reply.getError());
        }

        callback.whileCompleteion2.done();
    }

}
