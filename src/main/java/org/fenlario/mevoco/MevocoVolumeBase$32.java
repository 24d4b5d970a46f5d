/*
 * Handles the bus reply to a block-stream volume request and, on success, finishes the caller's
 * Completion. The constructor stores the outer instance and the completion, then runs the
 * thread-context after-advice. run sets the thread context, packs itself and the reply into an
 * array, and passes a closure to the async-backup around advice. That advice then reaches
 * run_aroundBody0, where the result is checked.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.BlockStreamVolumeReply;
import org.fenlario.header.message.MessageReply;

class MevocoVolumeBase$32 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    private final Completion val$completion;

    MevocoVolumeBase$32(MevocoVolumeBase mevocoVolumeBase, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$0 = mevocoVolumeBase;
        super(backup, backups);
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 must hold this callback and index 1 the reply, because the closure reads them at
        // exactly those positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$32$AjcClosure1(args));
    }

    /**
     * Success is checked at two levels: the bus delivery and the BlockStreamVolumeReply itself. A
     * failure at either level throws OperationFailureException carrying that level's error, and
     * the completion is not notified.
     */
    static final void run_aroundBody0(MevocoVolumeBase$32 self, MessageReply reply) {
        if (reply.isSuccess()) {
            BlockStreamVolumeReply r = (BlockStreamVolumeReply) reply.castReply();
            if (r.isSuccess()) {
                self.val$completion.success();
                return;
            }
            throw new OperationFailureException(r.getError());
        }
        throw new OperationFailureException(reply.getError());
    }
}
