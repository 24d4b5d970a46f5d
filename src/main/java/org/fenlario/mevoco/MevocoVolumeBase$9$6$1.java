/*
 * Reply handler for the primary-storage resize sent by MevocoVolumeBase$9$6. On failure it fails
 * the flow with the reply's error. On success it copies the size from the returned volume into the
 * outer base's VO, persists it with updateAndRefresh, and stores the refreshed VO in self. Only
 * then does it call next, so later steps read the new size.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$9$6$1
extends CloudBusCallBack {
    final MevocoVolumeBase$9$6 this$2;
    private final FlowTrigger val$trigger;

    MevocoVolumeBase$9$6$1(MevocoVolumeBase$9$6 mevocoVolumeBase$9$6, AsyncBackup x0, AsyncBackup[] x1, FlowTrigger flowTrigger) {
        super(x0, x1);
        this.this$2 = mevocoVolumeBase$9$6;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        // Returning after fail means the trigger is signalled once and the cast below runs only
        // for a successful reply.
        if (!reply.isSuccess()) {
            this.val$trigger.fail(reply.getError());
            return;
        }
        ResizeVolumeOnPrimaryStorageReply treply = (ResizeVolumeOnPrimaryStorageReply)reply.castReply();
        MevocoVolumeBase._access$10(this.this$2.this$1.this$0).setSize(treply.getVolume().getSize());
        this.this$2.this$1.this$0.self = (VolumeVO)MevocoVolumeBase._access$4(this.this$2.this$1.this$0).updateAndRefresh(MevocoVolumeBase._access$10(this.this$2.this$1.this$0));
        this.val$trigger.next();
    }
}
