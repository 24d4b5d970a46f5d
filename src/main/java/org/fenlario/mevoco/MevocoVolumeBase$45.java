/*
 * Maps a message reply onto a value-less Completion. run sets the thread context and goes through
 * async-backup advice to run_aroundBody0. That body calls success when the reply succeeded, or
 * fail with the reply's error.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class MevocoVolumeBase$45 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    /**
     * Notified exactly once for each reply, and carries no return value.
     */
    private final Completion val$completion;

    MevocoVolumeBase$45(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.this$0 = base;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$45$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVolumeBase$45 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            ajc$this.val$completion.success();
        } else {
            // Forwards the reply's error object as given.
            ajc$this.val$completion.fail(reply.getError());
        }
    }
}
