/*
 * Handles a message reply for MevocoVolumeBase. run sets the thread context and passes through
 * async-backup advice to run_aroundBody0. On success, that body refreshes the base's cached volume
 * entity and completes with its inventory; on failure, it fails the completion with the reply's
 * error.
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

class MevocoVolumeBase$43 extends CloudBusCallBack {
    final MevocoVolumeBase this$0;
    /**
     * Raw ReturnValueCompletion. It receives exactly one call per reply: success or fail, never
     * both.
     */
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$43(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = base;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$43$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVolumeBase$43 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // self is replaced by the value dbf.updateAndRefresh returns before the inventory is
            // built. The inventory therefore reflects that returned entity, not the earlier one.
            ajc$this.this$0.self = (VolumeVO) ajc$this.this$0.dbf.updateAndRefresh(ajc$this.this$0.self);
            ajc$this.val$completion.success(VolumeInventory.valueOf(ajc$this.this$0.self));
            return;
        }
        // Reached only when the reply is not successful, because the success branch returns first.
        ajc$this.val$completion.fail(reply.getError());
    }
}
