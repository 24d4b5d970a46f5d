/*
 * Workflow step, with no rollback, that resizes the volume on the KVM host running its VM. It
 * builds a ResizeVolumeOnKvmMsg addressed to the host named in the struct, wraps it in a
 * ResizeVolumeVmOverlayMsg addressed to the VM instance, and sends the wrapper.
 * MevocoVolumeBase$9$4$1 records the new size when the reply succeeds.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.ResizeVolumeVmOverlayMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;

class MevocoVolumeBase$9$4 extends NoRollbackFlow {
    String __name__;
    final MevocoVolumeBase$9 owner;
    private final ResizeVolumeStruct struct;
    private final long resize;

    MevocoVolumeBase$9$4(MevocoVolumeBase$9 owner, VolumeType type, ResizeVolumeStruct struct, long resize) {
        this.owner = owner;
        this.struct = struct;
        this.resize = resize;
        __name__ = String.format("resize-%s-volume", type);
    }

    public void run(FlowTrigger trigger, Map data) {
        // The inventory sent to the host is built from a refreshed row, so it reflects changes
        // made by earlier steps.
        owner.volumeBase.refreshVO();
        ResizeVolumeOnKvmMsg rmsg = new ResizeVolumeOnKvmMsg();
        rmsg.setVolume(VolumeInventory.valueOf(owner.volumeBase.self));
        rmsg.setHostUuid(struct.getVmHostUuid());
        rmsg.setVmInstanceUuid(struct.getVmInstanceUuid());
        rmsg.setSize(resize);
        owner.volumeBase.bus.makeTargetServiceIdByResourceUuid(rmsg, "host", struct.getVmHostUuid());

        ResizeVolumeVmOverlayMsg resizeVolumeOverlayMsg = new ResizeVolumeVmOverlayMsg();
        resizeVolumeOverlayMsg.setVmInstanceUuid(struct.getVmInstanceUuid());
        owner.volumeBase.bus.makeTargetServiceIdByResourceUuid(resizeVolumeOverlayMsg, "vmInstance", struct.getVmInstanceUuid());
        // The inner message is routed to the host service but travels inside the VM-level message,
        // which goes to the VM instance service.
        resizeVolumeOverlayMsg.setMessage(rmsg);
        owner.volumeBase.bus.send(resizeVolumeOverlayMsg, new MevocoVolumeBase$9$4$1(this, trigger, new AsyncBackup[0], trigger, resize));
    }
}
