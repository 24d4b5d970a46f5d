/*
 * Snapshots all volumes of the source VM as one group, unless the caller already supplied a group.
 * When a group is supplied, skip records its snapshots itself and the flow is bypassed. Otherwise
 * run sends CreateVolumeSnapshotGroupMsg, and $15$1 records the new snapshots when the reply
 * arrives. Either way, each grouped snapshot is handed to the enclosing $2 object together with
 * its device id and last attach date.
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

class MevocoVmInstanceBase$2$15 extends NoRollbackFlow {
    String __name__;
    final MevocoVmInstanceBase$2 outer;
    private final CloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$2$15(MevocoVmInstanceBase$2 outer, final CloneVmInstanceMsg msg, final VmInstanceVO vivo) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("create-volume-snapshot-group-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public boolean skip(Map data) {
        // if the caller set the volume snapshot group, just skip this flow as
        // we already have the to-be-used snapshots in the group
        if (msg.getVolumeSnapshotGroup() != null) {
            // skip does the recording here because run will not be called; each call to skip with
            // a supplied group records its refs again.
            for (VolumeSnapshotGroupRefInventory ref : msg.getVolumeSnapshotGroup().getVolumeSnapshotRefs()) {
                MevocoVmInstanceBase$2._access$1(outer, VolumeSnapshotInventory.valueOf(ref), ref.getDeviceId(), ref.getVolumeLastAttachDate());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // create a volume snapshot group of the vm
        CreateVolumeSnapshotGroupMsg  cmsg = new CreateVolumeSnapshotGroupMsg();
        cmsg.setRootVolumeUuid(vivo.getRootVolumeUuid());
        // The whole VM inventory is sent with the root volume uuid, so the group request has both
        // the VM and its root volume.
        cmsg.setVmInstance(VmInstanceInventory.valueOf(vivo));
        cmsg.setConsistentType(ConsistentType.None);
        cmsg.setName("snapshot-group-for-clone");
        cmsg.setDescription(String.format("bulk snapshot for clone vm[%s]", vivo.getUuid()));
        // The caller's session is passed on, so the group is created under the requester's
        // session.
        cmsg.setSession(msg.getSession());
        MevocoVmInstanceBase$2._access$2(outer).bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", cmsg.getVolumeUuid());
        MevocoVmInstanceBase$2._access$2(outer).bus.send(cmsg, new MevocoVmInstanceBase$2$15$1(this, trigger, new AsyncBackup[0], trigger, vivo));
    }
}
