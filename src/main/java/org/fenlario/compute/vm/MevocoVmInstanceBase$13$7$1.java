/*
 * Handles the reply to the snapshot-group request sent by the MevocoVmInstanceBase$13$7 step. run
 * applies the SetThreadContextAspect before advice, then passes itself and the reply to the
 * AsyncBackupAspect around advice, which reaches run_aroundBody0 through
 * MevocoVmInstanceBase$13$7$1$AjcClosure1. On failure, the flow trigger fails. On success, every
 * snapshot in the group is handed to the enclosing clone logic, a VmInnerSnapshotCreated event is
 * fired, and the trigger moves on.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.CreateVolumeSnapshotGroupReply;

class MevocoVmInstanceBase$13$7$1 extends CloudBusCallBack {
    @Override
    public void run(MessageReply reply) {
        // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads this array by position, so the callback must stay at index 0 and the
        // reply at index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$13$7$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$13$7$1 self, MessageReply reply) {
        // Returning early gives the trigger exactly one outcome: a failed reply never fires the
        // event and never calls next.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        // castReply assumes that a successful reply to CreateVolumeSnapshotGroupMsg is a
        // CreateVolumeSnapshotGroupReply.
        CreateVolumeSnapshotGroupReply cr = reply.castReply();
        VolumeSnapshotGroupInventory group = cr.getInventory();
        MevocoVmInstanceBase.logger.debug(String.format("created volume snapshot group %s", group.getUuid()));
        // Each ref is passed on with its device id and last attach date. If the group has no refs,
        // nothing is recorded, but the event still fires and the flow still moves on.
        for (VolumeSnapshotGroupRefInventory ref : group.getVolumeSnapshotRefs()) {
            self.outer.outer.handleVolumeSnapshotCreate(VolumeSnapshotInventory.valueOf(ref), ref.getDeviceId(), ref.getVolumeLastAttachDate());
        }

        CloneVmCanonicalEvents.VmInnerSnapshotCreated ce = new CloneVmCanonicalEvents.VmInnerSnapshotCreated();
        // The primary storage in the event is always taken from the root volume, even when the
        // group holds snapshots of other volumes.
        ce.primaryStorageUuid = self.vivo.getRootVolume().getPrimaryStorageUuid();
        ce.vmInstanceUuid = self.vivo.getUuid();
        ce.snapshotInventoryList = group.getVolumeSnapshotRefs();
        ce.fire();

        // next is called only after the event has fired, so listeners see the snapshots before the
        // clone flow continues.
        self.trigger.next();
    }

    private final FlowTrigger trigger;
    private final VmInstanceVO vivo;
    final MevocoVmInstanceBase$13$7 outer;

    /**
     * At the only call shown, the flow trigger is passed both as __ab and as trigger, with an
     * empty __tbs array.
     */
    MevocoVmInstanceBase$13$7$1(MevocoVmInstanceBase$13$7 outer, AsyncBackup __ab, AsyncBackup[] __tbs, FlowTrigger trigger, VmInstanceVO vivo) {
        super(__ab, __tbs);
        this.outer = outer;
        this.trigger = trigger;
        this.vivo = vivo;
        // The HasThreadContextAspect after advice runs last, once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
