/*
 * Workflow step that checks, without allocating, that some host can take clones of this VM. It
 * builds a DesignatedAllocateHostMsg from the clone request and the VM's own CPU, memory and zone,
 * and marks it as a dry run. It then sends the message to the host allocator, and
 * DryRunAllocateHostCallBack resolves the trigger. The step is skipped for the JustCreate
 * strategy.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.allocator.DesignatedAllocateHostMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceInventory;

class DryRunAllocateHostFlow extends NoRollbackFlow {
    final String __name__ = "dryRun-allocate-host";
    private final MevocoVmInstanceBase$13 outer;
    private final CloneVmInstanceMsg msg;

    DryRunAllocateHostFlow(final MevocoVmInstanceBase$13 outer, final CloneVmInstanceMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // For example, a strategy of JustCreate returns true and skips the check. A null or
        // different strategy returns false, so the dry run happens.
        return VmCreationStrategy.JustCreate.name().equals(msg.getStrategy());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DesignatedAllocateHostMsg amsg = new DesignatedAllocateHostMsg();
        amsg.setHostUuid(msg.getHostUuid());
        amsg.setClusterUuid(msg.getClusterUuid());
        // CPU and memory come from the VM being cloned, so each clone is sized like its source.
        amsg.setCpuCapacity(outer.this$0.self.getCpuNum());
        amsg.setMemoryCapacity(outer.this$0.self.getMemorySize());
        amsg.setL3NetworkUuids(msg.getL3NetworkUuids());
        amsg.setVmNicParams(msg.getVmNicParams());
        // Lets a clone request with no L3 networks still find hosts.
        amsg.setAllowNoL3Networks(true);
        amsg.setVmInstance(VmInstanceInventory.valueOf(outer.this$0.self));
        amsg.setZoneUuid(outer.this$0.self.getZoneUuid());
        // Marks the request as a dry run, so the allocator reports candidate hosts without
        // reserving capacity.
        amsg.setDryRun(true);
        outer.this$0.bus.makeLocalServiceId(amsg, "host.allocator");
        // The trigger serves as both the callback's AsyncBackup and the flow it finishes. amsg is
        // kept for the no-host error text.
        outer.this$0.bus.send(amsg, new DryRunAllocateHostCallBack(trigger, new AsyncBackup[0], trigger, amsg));
    }
}
