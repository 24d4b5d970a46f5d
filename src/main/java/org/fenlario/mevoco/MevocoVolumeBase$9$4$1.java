/*
 * Reply handler for the host-side volume resize. On success it reloads the volume row, writes the
 * requested size into it, saves it and advances the flow; on failure it fails the trigger without
 * touching the database.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$9$4$1 extends CloudBusCallBack {
    final MevocoVolumeBase$9$4 flow;
    private final FlowTrigger trigger;
    private final long resize;

    MevocoVolumeBase$9$4$1(MevocoVolumeBase$9$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, long resize) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.resize = resize;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        // Reloading first keeps the update from overwriting fields changed since self was last
        // read.
        flow.owner.volumeBase.self = (VolumeVO) flow.owner.volumeBase.dbf.reload(flow.owner.volumeBase.self);
        flow.owner.volumeBase.self.setSize(resize);
        flow.owner.volumeBase.dbf.update(flow.owner.volumeBase.self);

        trigger.next();
    }
}
