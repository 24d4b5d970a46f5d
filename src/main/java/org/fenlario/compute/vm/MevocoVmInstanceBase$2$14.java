/*
 * Snapshots only the root volume of the source VM, sending CreateVolumeSnapshotMsg to the
 * snapshot.volume service picked by the root volume's uuid. $14$1 handles the reply, recording the
 * snapshot and advancing or failing the flow.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$2$14 extends NoRollbackFlow {
    String __name__;
    final MevocoVmInstanceBase$2 outer;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$2$14(MevocoVmInstanceBase$2 outer, final CloneVmInstanceMsg msg, final VmInstanceVO vivo) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("create-root-volume-snapshot-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setVolumeUuid(vivo.getRootVolumeUuid());
        // The snapshot is named after the first requested clone name; e.g. names [web1, web2] give
        // for-clone-vm-web1, and an empty name list makes get(0) throw.
        cmsg.setName(String.format("for-clone-vm-%s", msg.getNames().get(0)));
        // The snapshot is created under the account of the requesting session.
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        MevocoVmInstanceBase$2._access$2(outer).bus.makeTargetServiceIdByResourceUuid(cmsg, "snapshot.volume", vivo.getRootVolume().getUuid());
        MevocoVmInstanceBase$2._access$2(outer).bus.send(cmsg, new MevocoVmInstanceBase$2$14$1(this, trigger, new AsyncBackup[0], trigger, vivo));
    }
}
