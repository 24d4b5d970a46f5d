/*
 * Workflow step with no rollback that asks the local "tpm" service to copy the source VM's TPM
 * state to each clone made without error. It leaves advancing the flow to the reply callback. skip
 * returns true whenever needRegisterNvRam is false.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.tpm.message.CloneVmTpmMsg;
import org.fenlario.utils.CollectionUtils;

class CloneVmTpmFlow extends NoRollbackFlow {
    CloneVmTpmFlow(CloneVmInstanceFlow flow, boolean needRegisterNvRam, VmInstanceVO vivo, CloneVmInstanceMsg msg) {
        this.flow = flow;
        this.needRegisterNvRam = needRegisterNvRam;
        this.vivo = vivo;
        this.msg = msg;
    }

    String __name__ = "clone-vm-tpm-and-encryption-key";

    final CloneVmInstanceFlow flow;
    private final boolean needRegisterNvRam;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;

    @Override
    public boolean skip(Map data) {
        return !needRegisterNvRam;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CloneVmTpmMsg cloneMsg = new CloneVmTpmMsg();
        cloneMsg.setSrcVmUuid(vivo.getUuid());
        // The destination list holds successful clones only, so two successes out of three clones
        // give two uuids.
        cloneMsg.setDstVmUuidList(CollectionUtils.transform(flow.results.getInventoriesWithoutError(), inventory -> inventory.getInventory().getUuid()));
        cloneMsg.setResetTpm(msg.getResetTpm());
        // The message is addressed to the local "tpm" service before it is sent.
        flow.base.bus.makeLocalServiceId(cloneMsg, "tpm");
        // trigger.next or trigger.fail happen in the callback, so this method returns without
        // advancing the flow.
        flow.base.bus.send(cloneMsg, new CloneVmTpmCallBack(this, trigger, new AsyncBackup[0], trigger));
    }
}
