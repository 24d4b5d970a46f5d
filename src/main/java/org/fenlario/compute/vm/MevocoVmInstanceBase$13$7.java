/*
 * Creates one snapshot group over the cloned VM's volumes, as a workflow step with no rollback,
 * unless the clone request already names a group. skip runs first. With no group in the request it
 * returns false, so run builds a CreateVolumeSnapshotGroupMsg and sends it, and the reply goes to
 * MevocoVmInstanceBase$13$7$1. With a group present, skip registers that group's snapshots itself
 * and returns true, so no request is sent.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.ConsistentType;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupRefInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.CreateVolumeSnapshotGroupMsg;

class MevocoVmInstanceBase$13$7 extends NoRollbackFlow {
    String __name__;
    final MevocoVmInstanceBase$13 outer;
    private final CloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$13$7(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("create-volume-snapshot-group-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public boolean skip(Map data) {
        // A null group means the snapshots must still be taken, so the step runs.
        if (msg.getVolumeSnapshotGroup() == null) {
            return false;
        }

        // The supplied snapshots have to be registered here, because a skipped step never gets a
        // reply callback to do it. Each ref goes to putVolumeImageSpec with its device id and last
        // attach date.
        for (VolumeSnapshotGroupRefInventory ref : msg.getVolumeSnapshotGroup().getVolumeSnapshotRefs()) {
            outer.putVolumeImageSpec(VolumeSnapshotInventory.valueOf(ref), ref.getDeviceId(), ref.getVolumeLastAttachDate());
        }

        return true;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateVolumeSnapshotGroupMsg cmsg = new CreateVolumeSnapshotGroupMsg();
        cmsg.setRootVolumeUuid(vivo.getRootVolumeUuid());
        cmsg.setVmInstance(VmInstanceInventory.valueOf(vivo));
        // ConsistentType.None asks for no consistency mode for the group.
        cmsg.setConsistentType(ConsistentType.None);
        cmsg.setName("snapshot-group-for-clone");
        cmsg.setDescription(String.format("bulk snapshot for clone vm[%s]", vivo.getUuid()));
        // The request's own session is reused, so the group is created on behalf of the caller of
        // the clone.
        cmsg.setSession(msg.getSession());
        outer.base.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", cmsg.getVolumeUuid());
        // The trigger doubles as the callback's AsyncBackup and as the trigger it later resolves,
        // and vivo is passed so the callback can fill in the event.
        outer.base.bus.send(cmsg, new MevocoVmInstanceBase$13$7$1(this, trigger, new AsyncBackup[0], trigger, vivo));
    }
}
