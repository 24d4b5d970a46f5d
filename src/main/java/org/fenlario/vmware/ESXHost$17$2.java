/*
 * Workflow step that reserves capacity for the cloned VM on a host by sending a
 * DesignatedAllocateHostMsg to the local host allocator service. ESXHost$17$2$1 handles the reply
 * and writes the host uuid into the parent's vmvo. The rollback uses that uuid to send a
 * ReturnHostCapacityMsg for the same CPU and memory amounts, and does nothing when no host was
 * recorded.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.allocator.ReturnHostCapacityMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicHelper;
import org.fenlario.header.vm.VmNicInventory;

class ESXHost$17$2 implements Flow {
    ESXHost$17$2(ESXHost$17 parent, VmInstanceVO vo) {
        this.parent = parent;
        this.sourcevo = vo;
        // The name uses the clone's uuid as it stands when the step is built; a uuid of abc gives
        // allocate-host-for-vm-abc.
        __name__ = String.format("allocate-host-for-vm-%s", parent.vmvo.getUuid());
    }

    String __name__;
    final ESXHost$17 parent;
    private final VmInstanceVO sourcevo;
    public void run(FlowTrigger trigger, Map data) {
        DesignatedAllocateHostMsg amsg = new DesignatedAllocateHostMsg();
        // The CPU and memory come from the new VM record, but the VM inventory, L3 networks and
        // NIC parameters come from the source VM.
        amsg.setCpuCapacity(parent.vmvo.getCpuNum());
        amsg.setMemoryCapacity(parent.vmvo.getMemorySize());
        amsg.setVmInstance(VmInstanceInventory.valueOf(sourcevo));
        amsg.setServiceId(parent.host.bus.makeLocalServiceId("host.allocator"));
        amsg.setAllocatorStrategy("DesignatedHostAllocatorStrategy");
        amsg.setVmOperation(VmInstanceConstant.VmOperation.NewCreate.toString());
        amsg.setL3NetworkUuids(VmNicHelper.getL3Uuids(VmNicInventory.valueOf(sourcevo.getVmNics())));
        amsg.setVmNicParams(VmNicHelper.getVmNicParamsWithVfNic(sourcevo));
        amsg.setZoneUuid(parent.vmvo.getZoneUuid());
        amsg.setDryRun(false);
        // The trigger is passed both as the callback's AsyncBackup and as the trigger it advances
        // or fails.
        parent.host.bus.send(amsg, new ESXHost$17$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // A null host uuid means no capacity was recorded against a host, so there is nothing to
        // give back.
        if (parent.vmvo.getHostUuid() == null) {
            trigger.rollback();
            return;
        }

        ReturnHostCapacityMsg msg = new ReturnHostCapacityMsg();
        msg.setCpuCapacity(parent.vmvo.getCpuNum());
        msg.setMemoryCapacity(parent.vmvo.getMemorySize());
        msg.setHostUuid(parent.vmvo.getHostUuid());
        msg.setServiceId(parent.host.bus.makeLocalServiceId("host.allocator"));
        // The send has no callback, so the rollback goes on without waiting for the allocator to
        // confirm the release.
        parent.host.bus.send(msg);
        trigger.rollback();
    }
}
