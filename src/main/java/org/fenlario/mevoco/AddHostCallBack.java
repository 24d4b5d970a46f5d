/*
 * Records the outcome of one add-host request that belongs to a loop driven by a WhileCompletion.
 * run passes the bus reply to AsyncBackupAspect's around advice, which reaches run_aroundBody0
 * through AddHostCallBackClosure. On success the new host's inventory is appended to the
 * ConcurrentLinkedQueue and done is called on the completion. On failure the error is added to the
 * ErrorCodeList and allDone is called instead. The queue, the completion and the error list all
 * come from the caller.
 */
package org.fenlario.mevoco;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.AddHostReply;
import org.fenlario.header.message.MessageReply;

class AddHostCallBack extends CloudBusCallBack {

    final MevocoManagerImpl manager;
    private final ConcurrentLinkedQueue queue;
    private final WhileCompletion completion;
    private final ErrorCodeList errors;

    AddHostCallBack(final MevocoManagerImpl manager,
                    AsyncBackup asyncBackup,
                    AsyncBackup[] asyncBackups,
                    ConcurrentLinkedQueue queue,
                    WhileCompletion closure,
                    ErrorCodeList errors) {
        this.manager = manager;
        this.queue = queue;
        this.completion = closure;
        this.errors = errors;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by AsyncBackupAspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 must hold the reply, because AddHostCallBackClosure.run reads it from there.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AddHostCallBackClosure(state));
    }

    static final void run_aroundBody0(AddHostCallBack callBack, MessageReply reply) {

        if (reply.isSuccess()) {
            AddHostReply r = (AddHostReply) reply.castReply();
            // The inventory is queued before done() is called, so it is already in the queue when
            // this step is reported complete.
            callBack.queue.add(r.getInventory());
            callBack.completion.done();
        } else {
            callBack.errors.getCauses().add(reply.getError());
            // A failure calls allDone rather than done, after the error is already in the list, so
            // whatever the completion triggers can see the cause.
            callBack.completion.allDone();

        }
    }
}
