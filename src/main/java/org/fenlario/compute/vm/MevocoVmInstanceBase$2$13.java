/*
 * Asks the local host allocator, in dry-run mode, whether any host could take a clone of this VM,
 * so a request that no host can satisfy fails at this step. The request combines placement hints
 * from the clone message (host, cluster, L3 networks, NIC parameters) with the source VM's CPU
 * count, memory size and zone. The reply is judged by $13$1, which either fails the trigger or
 * moves it on.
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

class MevocoVmInstanceBase$2$13 extends NoRollbackFlow {
    final String __name__ = "dryRun-allocate-host";
    final MevocoVmInstanceBase$2 outer;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$2$13(MevocoVmInstanceBase$2 outer, final CloneVmInstanceMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // Skipped only when the strategy string equals JustCreate; e.g. strategy JustCreate
        // returns true and no host check is made, while any other or a null strategy runs the
        // check.
        return VmCreationStrategy.JustCreate.name().equals(msg.getStrategy());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DesignatedAllocateHostMsg amsg = new DesignatedAllocateHostMsg();
        amsg.setHostUuid(msg.getHostUuid());
        amsg.setClusterUuid(msg.getClusterUuid());
        // CPU and memory are taken from the source VM, since each clone needs the same capacity.
        amsg.setCpuCapacity(MevocoVmInstanceBase$2._access$2(outer).self.getCpuNum());
        amsg.setMemoryCapacity(MevocoVmInstanceBase$2._access$2(outer).self.getMemorySize());
        amsg.setL3NetworkUuids(msg.getL3NetworkUuids());
        amsg.setVmNicParams(msg.getVmNicParams());
        // A request without any L3 network is accepted here instead of being rejected.
        amsg.setAllowNoL3Networks(true);
        amsg.setVmInstance(VmInstanceInventory.valueOf(MevocoVmInstanceBase$2._access$2(outer).self));
        amsg.setZoneUuid(MevocoVmInstanceBase$2._access$2(outer).self.getZoneUuid());
        // The dry-run flag makes the allocator answer with candidate hosts, read as an
        // AllocateHostDryRunReply by the callback.
        amsg.setDryRun(true);
        MevocoVmInstanceBase$2._access$2(outer).bus.makeLocalServiceId(amsg, "host.allocator");
        MevocoVmInstanceBase$2._access$2(outer).bus.send(amsg, new MevocoVmInstanceBase$2$13$1(this, trigger, new AsyncBackup[0], trigger, amsg));
    }
}
