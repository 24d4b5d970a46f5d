/*
 * Resizes a volume on its primary storage. run builds a ResizeVolumeOnPrimaryStorageMsg routed to
 * the storage.primary service. When struct names a VM instance, it wraps that message in a
 * ResizeVolumeVmOverlayMsg for the VM. It sends whichever message results, and
 * MevocoVolumeBase$39$6$1 handles the reply.
 */
package org.fenlario.mevoco;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.ResizeVolumeVmOverlayMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;

class MevocoVolumeBase$39$6 extends NoRollbackFlow {
    String __name__;

    final MevocoVolumeBase$39 parent;

    MevocoVolumeBase$39$6(MevocoVolumeBase$39 parent, VolumeType type, long resize, AtomicBoolean force, String primaryStorageUuid, ResizeVolumeStruct struct) {
        this.parent = parent;
        this.resize = resize;
        // The AtomicBoolean itself is kept and read only when run executes, so a change made after
        // construction still reaches the message.
        this.force = force;
        this.primaryStorageUuid = primaryStorageUuid;
        this.struct = struct;

        __name__ = String.format("resize-%s-volume", type);
    }

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// refreshVO runs before VolumeInventory.valueOf reads self, so the message carries self as
		// it stands after that call.
		parent.this$0.refreshVO();
		ResizeVolumeOnPrimaryStorageMsg rmsg = new ResizeVolumeOnPrimaryStorageMsg();
		rmsg.setVolume(VolumeInventory.valueOf(parent.this$0.self));
		rmsg.setSize(resize);
		rmsg.setForce(force.get());
		rmsg.setPrimaryStorageUuid(primaryStorageUuid);

		// The target is set on rmsg before any wrapping, and an overlay carries that same rmsg.
		parent.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", primaryStorageUuid);

		// attached volumes are resized through the VM overlay
		NeedReplyMessage message = rmsg;
		// A null VM uuid means rmsg goes out unwrapped to primary storage.
		if (struct.getVmInstanceUuid() != null) {
			ResizeVolumeVmOverlayMsg overlayMsg = new ResizeVolumeVmOverlayMsg();
			overlayMsg.setVmInstanceUuid(struct.getVmInstanceUuid());
			overlayMsg.setMessage(rmsg);
			parent.this$0.bus.makeTargetServiceIdByResourceUuid(overlayMsg, "vmInstance", struct.getVmInstanceUuid());
			message = overlayMsg;
		}
		parent.this$0.bus.send(message, new MevocoVolumeBase$39$6$1(this, trigger, new AsyncBackup[0], trigger));
	}

	private final long resize;

	private final AtomicBoolean force;

	private final String primaryStorageUuid;

	private final ResizeVolumeStruct struct;

}
