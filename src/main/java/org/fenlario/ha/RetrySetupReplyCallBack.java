/*
 * Reply handler for one RetrySetupSelfFencerOnHostMsg. run sets the thread context and passes
 * through AsyncBackupAspect to runBody. runBody warns on a failed reply, naming the host uuid, and
 * then finishes that host's step in the While loop.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class RetrySetupReplyCallBack extends CloudBusCallBack {
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ReSetupReplyClosure(args));
    }

    static final void runBody(RetrySetupReplyCallBack callBack, MessageReply reply) {
        // A failed reply still ends with done() and no error, so this warning is its only trace
        // and the loop goes on to the remaining hosts.
        if (!reply.isSuccess()) {
            HaSyncSelfFencerTask.logger.warn(String.format("failed to retry setting up self-fencer on host[uuid:%s]", callBack.uuid));
        }

        callBack.completion.done();
    }

    final RetrySetupSelfFencerFlow flow;
    private final String uuid;
    private final WhileCompletion completion;
    /**
     * backup is the While completion itself, as reSetupSelfFencerOnHostBody passes it, and the
     * same completion is kept to be finished by runBody.
     */
    RetrySetupReplyCallBack(RetrySetupSelfFencerFlow flow, AsyncBackup backup, AsyncBackup[] others, String uuid, WhileCompletion completion) {
        super(backup, others);
        this.flow = flow;
        this.uuid = uuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
