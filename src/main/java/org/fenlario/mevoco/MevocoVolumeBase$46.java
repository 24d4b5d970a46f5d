/*
 * Maps a message reply onto a value-less Completion. run sets the thread context, then
 * async-backup advice reaches run_aroundBody0. That body reports success or forwards the reply's
 * error to the completion.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class MevocoVolumeBase$46 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    /**
     * Receives exactly one call per reply: success or fail.
     */
    private final Completion val$completion;

    MevocoVolumeBase$46(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.this$0 = base;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$46$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVolumeBase$46 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            ajc$this.val$completion.success();
        } else {
            // Only reached when reply.isSuccess() is false.
            ajc$this.val$completion.fail(reply.getError());
        }
    }
}
