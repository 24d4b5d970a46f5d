/*
 * Reply handler for the primary storage allocation sent by MevocoVolumeBase$9$2. On success it
 * records the allocated install URL and sets the flow's success flag, which the flow's rollback
 * checks before releasing space, then advances the trigger.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;

class MevocoVolumeBase$9$2$1 extends CloudBusCallBack {
    final MevocoVolumeBase$9$2 flow;
    private final FlowTrigger trigger;

    MevocoVolumeBase$9$2$1(MevocoVolumeBase$9$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // A failed allocation leaves success false, so rollback releases nothing.
            trigger.fail(reply.getError());
        } else {
            AllocatePrimaryStorageSpaceReply ar = (AllocatePrimaryStorageSpaceReply) reply;
            flow.allocatedInstall = ar.getAllocatedInstallUrl();
            flow.success = true;
            trigger.next();
        }
    }
}
