/*
 * Flow step that resizes the volume on its primary storage. It refreshes the VO first, then builds
 * a ResizeVolumeOnPrimaryStorageMsg with the target size, the force flag and the primary storage
 * uuid. When the struct names a VM instance, that message is wrapped in a ResizeVolumeVmOverlayMsg
 * routed to the VM instead. The reply goes to MevocoVolumeBase$9$6$1, which updates the VO and
 * advances the flow.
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

class MevocoVolumeBase$9$6
extends NoRollbackFlow {
    String __name__;
    final MevocoVolumeBase$9 this$1;
    private final long val$resize;
    /**
     * Shared AtomicBoolean whose value is read when run executes, not when the step is built, so
     * earlier steps can still change it.
     */
    private final AtomicBoolean val$force;
    private final String val$primaryStorageUuid;
    private final ResizeVolumeStruct val$struct;

    MevocoVolumeBase$9$6(MevocoVolumeBase$9 mevocoVolumeBase$9, VolumeType vol, long l, AtomicBoolean atomicBoolean, String string, ResizeVolumeStruct resizeVolumeStruct) {
        this.this$1 = mevocoVolumeBase$9;
        this.val$resize = l;
        this.val$force = atomicBoolean;
        this.val$primaryStorageUuid = string;
        this.val$struct = resizeVolumeStruct;
        // The step name holds the string form of the volume type, as in resize-<type>-volume.
        this.__name__ = String.format("resize-%s-volume", vol);
    }

    public void run(final FlowTrigger trigger, Map data) {
        // Refreshing before the VO is read makes the message carry the stored state rather than a
        // copy cached before earlier steps ran.
        this.this$1.this$0.refreshVO();
        ResizeVolumeOnPrimaryStorageMsg rmsg = new ResizeVolumeOnPrimaryStorageMsg();
        rmsg.setVolume(VolumeInventory.valueOf(MevocoVolumeBase._access$10(this.this$1.this$0)));
        rmsg.setSize(this.val$resize);
        rmsg.setForce(this.val$force.get());
        rmsg.setPrimaryStorageUuid(this.val$primaryStorageUuid);
        MevocoVolumeBase._access$0(this.this$1.this$0).makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", this.val$primaryStorageUuid);
        // message starts as the plain storage message and is replaced only when a VM instance uuid
        // is present.
        NeedReplyMessage message = rmsg;
        if (this.val$struct.getVmInstanceUuid() != null) {
            ResizeVolumeVmOverlayMsg overlayMsg = new ResizeVolumeVmOverlayMsg();
            overlayMsg.setVmInstanceUuid(this.val$struct.getVmInstanceUuid());
            overlayMsg.setMessage(rmsg);
            // The overlay is routed by the VM uuid under "vmInstance", while the inner message
            // keeps the primary storage routing set above.
            MevocoVolumeBase._access$0(this.this$1.this$0).makeTargetServiceIdByResourceUuid(overlayMsg, "vmInstance", this.val$struct.getVmInstanceUuid());
            message = overlayMsg;
        }
        MevocoVolumeBase._access$0(this.this$1.this$0).send(message, new MevocoVolumeBase$9$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
