/*
 * Reply handler for a volume size sync. It copies the reported size and actual size onto the
 * volume and saves it with updateAndRefresh, replacing self with the returned row. A failed sync
 * is only logged as a warning and the flow still advances, so a sync error never fails the resize.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeProtocol;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$9$5$1 extends CloudBusCallBack {
    final MevocoVolumeBase$9$5 flow;
    private final String volumeUuid;
    private final FlowTrigger trigger;
    private final long resize;

    MevocoVolumeBase$9$5$1(MevocoVolumeBase$9$5 flow, AsyncBackup backup, AsyncBackup[] backups, String volumeUuid, FlowTrigger trigger, long resize) {
        super(backup, backups);
        this.flow = flow;
        this.volumeUuid = volumeUuid;
        this.trigger = trigger;
        this.resize = resize;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            MevocoVolumeBase.logger.warn(String.format("failed to sync volume[%s] size, because %s", volumeUuid, reply.getError()));
            // ignore error
            trigger.next();
            return;
        }

        SyncVolumeSizeReply r = reply.castReply();
        // encrypted CBD volume: keep the requested size instead of the synced size
        if (flow.owner.volumeBase.self.isEncrypted() && VolumeProtocol.CBD.toString().equals(flow.owner.volumeBase.self.getProtocol())) {
            flow.owner.volumeBase.self.setSize(resize);
        } else {
            flow.owner.volumeBase.self.setSize(r.getSize());
        }
        // Actual size always comes from the reply, even for encrypted CBD volumes whose size stays
        // at resize.
        flow.owner.volumeBase.self.setActualSize(r.getActualSize());
        // self is replaced so later readers see the refreshed row.
        flow.owner.volumeBase.self = (VolumeVO) flow.owner.volumeBase.dbf.updateAndRefresh(flow.owner.volumeBase.self);

        trigger.next();
    }
}
