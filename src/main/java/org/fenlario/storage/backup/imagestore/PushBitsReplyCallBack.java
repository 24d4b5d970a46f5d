/*
 * Handles the bus reply to the push-bits message sent by PushBitsSendFlow. run applies the
 * thread-context before advice, then wraps the work in AsyncBackupAspect's around advice through a
 * PushBitsReplyAspectClosure. runBody turns the reply into the flow's next step. A success records
 * the task id on the shared PushBitsFlow and advances the trigger. A failure fails the trigger
 * with the reply's error.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class PushBitsReplyCallBack extends CloudBusCallBack {
	final PushBitsSendFlow sendFlow;

    private final FlowTrigger trigger;

    PushBitsReplyCallBack(PushBitsSendFlow outer, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(asyncBackup, backups);
        this.sendFlow = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final static void runBody(PushBitsReplyCallBack self, MessageReply r) {
        if (r.isSuccess()) {
            // castReply is used only after isSuccess, so the reply is read as a
            // PushBitsBetweenImageStoreReply only on the success branch.
            PushBitsBetweenImageStoreReply pr = r.castReply();
            // The id is stored before trigger.next() so that the later wait step, which reads
            // taskId, finds it set. Reversing the two lines could let that step read null.
            self.sendFlow.shareFlow.taskId = pr.getTaskId();
            self.trigger.next();
        } else {
            // taskId is left unchanged here, so it keeps its earlier value, null if no reply has
            // succeeded.
            self.trigger.fail(r.getError());
        }
    }

    @Override
    public void run(MessageReply r) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = r;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PushBitsReplyAspectClosure(args));
    }
}
