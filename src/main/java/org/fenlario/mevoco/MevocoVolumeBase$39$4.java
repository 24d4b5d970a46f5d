/*
 * Resizes a volume through its VM. run builds a ResizeVolumeOnKvmMsg for the host and wraps it in
 * a ResizeVolumeVmOverlayMsg addressed to the VM instance. Only the wrapper is sent, and
 * MevocoVolumeBase$39$4$1 handles the result.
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

class MevocoVolumeBase$39$4 extends NoRollbackFlow {
    String __name__;

    final MevocoVolumeBase$39 parent;

    MevocoVolumeBase$39$4(MevocoVolumeBase$39 parent, VolumeType type, ResizeVolumeStruct struct, long resize) {
        this.parent = parent;
        this.struct = struct;
        this.resize = resize;

        // The step name carries the volume type; for example, a type printing as Data gives
        // resize-Data-volume.
        __name__ = String.format("resize-%s-volume", type);
    }

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// refreshVO runs before VolumeInventory.valueOf reads self, so the message is built from
		// self as it stands after that call.
		parent.this$0.refreshVO();
		ResizeVolumeOnKvmMsg rmsg = new ResizeVolumeOnKvmMsg();
		rmsg.setVolume(VolumeInventory.valueOf(parent.this$0.self));
		rmsg.setHostUuid(struct.getVmHostUuid());
		rmsg.setVmInstanceUuid(struct.getVmInstanceUuid());
		rmsg.setSize(resize);
		// The inner message is targeted at the host service by the host uuid before it is wrapped,
		// and the overlay carries that same object.
		parent.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, "host", struct.getVmHostUuid());
		ResizeVolumeVmOverlayMsg resizeVolumeOverlayMsg = new ResizeVolumeVmOverlayMsg();
		resizeVolumeOverlayMsg.setVmInstanceUuid(struct.getVmInstanceUuid());
		parent.this$0.bus.makeTargetServiceIdByResourceUuid(resizeVolumeOverlayMsg, "vmInstance", struct.getVmInstanceUuid());
		resizeVolumeOverlayMsg.setMessage(rmsg);
		// trigger is passed both as the callback's AsyncBackup and as its trigger; resize is
		// passed along so the callback can store it.
		parent.this$0.bus.send(resizeVolumeOverlayMsg, new MevocoVolumeBase$39$4$1(this, trigger, new AsyncBackup[0], trigger, resize));
	}

	private final ResizeVolumeStruct struct;

	private final long resize;

}
