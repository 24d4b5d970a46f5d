/*
 * Turns a message reply into a result for a ReturnValueCompletion. run sets the thread context and
 * hands the reply to run_aroundBody0 through async-backup advice. On success, the base's cached
 * volume entity is refreshed and its inventory is returned; otherwise, the reply's error is passed
 * on.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$44 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    /**
     * Raw completion that gets exactly one success or fail call for each reply handled.
     */
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$44(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = base;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$44$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVolumeBase$44 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The refreshed entity is stored back into self first, so both later readers of self
            // and the inventory below see the returned value.
            ajc$this.this$0.self = (VolumeVO) ajc$this.this$0.dbf.updateAndRefresh(ajc$this.this$0.self);
            ajc$this.val$completion.success(VolumeInventory.valueOf(ajc$this.this$0.self));
            return;
        }
        // Only unsuccessful replies reach here; the error object is forwarded unchanged.
        ajc$this.val$completion.fail(reply.getError());
    }
}
