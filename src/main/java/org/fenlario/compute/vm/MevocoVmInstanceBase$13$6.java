/*
 * Snapshots the root volume of the VM being cloned, as a workflow step that has no rollback of its
 * own. run builds a CreateVolumeSnapshotMsg for the root volume, owned by the requesting session's
 * account. It routes the message to the "snapshot.volume" service by the root volume's uuid and
 * sends it. The reply goes to a MevocoVmInstanceBase$13$6$1 callback that holds the trigger and
 * vivo.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$13$6 extends NoRollbackFlow {
    String __name__;
    final MevocoVmInstanceBase$13 outer;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$13$6(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        // The step name carries the source VM's uuid, so that flow logs can tell concurrent clones
        // apart.
        __name__ = String.format("create-root-volume-snapshot-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setVolumeUuid(vivo.getRootVolumeUuid());
        // Only the first requested clone name is used, so getNames() must hold at least one entry;
        // for names ["web", "db"] the snapshot is named "for-clone-vm-web".
        cmsg.setName(String.format("for-clone-vm-%s", msg.getNames().get(0)));
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        outer.base.bus.makeTargetServiceIdByResourceUuid(cmsg, "snapshot.volume", vivo.getRootVolume().getUuid());
        outer.base.bus.send(cmsg, new MevocoVmInstanceBase$13$6$1(this, trigger, new AsyncBackup[0], trigger, vivo));
    }
}
