/*
 * Copies QoS settings from the source VM onto every clone that was created without error. run
 * reloads the source VM record once, then a While loop calls syncQos for each clone, and syncQos
 * sends one CloneVmSyncQosMsg to the local vmInstance service. Each reply callback completes its
 * own clone's WhileCompletion, and the $3 callback on the loop decides how the flow trigger
 * continues. The clone list comes from the results held by the enclosing $2 object, so this step
 * can only act on clones already recorded there.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$2$10 extends NoRollbackFlow {
    String __name__;
    private final CloneVmInstanceMsg msg;
    final MevocoVmInstanceBase$2 outer;
    private final VmInstanceVO vivo;

    MevocoVmInstanceBase$2$10(MevocoVmInstanceBase$2 outer, final CloneVmInstanceMsg msg, final VmInstanceVO vivo) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        __name__ = String.format("sync-qos-from-origin-vm-%s", msg.getVmInstanceUuid());
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The source VM is reloaded once, before the loop, and that single inventory is shared as
        // the source by every per-clone message.
        VmInstanceInventory origin = VmInstanceInventory.valueOf((VmInstanceVO) MevocoVmInstanceBase._access$2(MevocoVmInstanceBase$2._access$2(outer)).reload(vivo));
        // Only clones without errors are visited, so a clone that failed earlier gets no QoS sync;
        // an empty list means no message is sent.
        new While<>(outer.results.getInventoriesWithoutError())
                .all((cloneVm, completion) -> syncQos(origin, msg, cloneVm, completion))
                .run(new MevocoVmInstanceBase$2$10$3(this, trigger, new AsyncBackup[0], trigger));
    }

    private void syncQos(VmInstanceInventory origin, CloneVmInstanceMsg msg, CloneVmInstanceInventory cloneVm,
            WhileCompletion completion) {
        CloneVmSyncQosMsg cvmsg = new CloneVmSyncQosMsg();
        cvmsg.setSrcVm(origin);
        // Each message targets one clone by uuid, so one clone's reply completes only that clone's
        // iteration.
        cvmsg.setDstVmUuid(cloneVm.getInventory().getUuid());
        cvmsg.setFull(msg.isFull());
        MevocoVmInstanceBase$2._access$2(outer).bus.makeLocalServiceId(cvmsg, "vmInstance");
        MevocoVmInstanceBase$2._access$2(outer).bus.send(cvmsg,
                new MevocoVmInstanceBase$2$10$2(this, completion, new AsyncBackup[0], cloneVm, completion));
    }
}
