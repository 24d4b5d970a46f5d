/*
 * A flow step that sends the host agent a preconfigure command when the cluster's OVS-DPDK support
 * setting is on. The command sizes hugepages and reserved memory for ovsdpdk. Settings are read
 * per cluster from manager.rcf and converted to the units the command takes. The message is routed
 * to the host's service on manager.bus, and the reply handler VmVdpaNicManagerImpl$13$1 then
 * advances the trigger. When support is off, the step calls trigger.next() at once and sends
 * nothing.
 */
package org.fenlario.compute.vdpa;

import java.util.Map;

import org.fenlario.compute.cluster.MevocoClusterGlobalConfig;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.compute.ovs.OvsGlobalConfig;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.utils.SizeUtils;
import org.fenlario.utils.data.SizeUnit;

class VmVdpaNicManagerImpl$13 extends NoRollbackFlow {
    VmVdpaNicManagerImpl$13(VmVdpaNicManagerImpl manager, KVMHostConnectedContext context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    final VmVdpaNicManagerImpl manager;
    private final KVMHostConnectedContext context;

    public void run(FlowTrigger trigger, Map data) {
        String clusterUuid = context.getInventory().getClusterUuid();
        Boolean isOvsSup = (Boolean) manager.rcf.getResourceConfigValue(MevocoClusterGlobalConfig.OVS_DPDK_SUPPORT, clusterUuid, Boolean.class);
        // Returning right after next() keeps the trigger from being advanced a second time by the
        // send path below.
        if (!isOvsSup) {
            trigger.next();
            return;
        }

        KVMHostInventory host = context.getInventory();
        String hostUuid = host.getUuid();
        String ovsReservedMemoryConfig = (String) manager.rcf.getResourceConfigValue(OvsGlobalConfig.RESERVED_MEMORY_CAPACITY_FOR_OVSDPDK, clusterUuid, String.class);
        // The reserved-memory setting is a size string. It is parsed to bytes and then converted
        // two ways: to kilobytes for the reserve size and to megabytes for socket memory.
        long ovsReservedMemory = SizeUtils.sizeStringToBytes(ovsReservedMemoryConfig);
        long reservMInKb = SizeUnit.BYTE.toKiloByte(ovsReservedMemory);
        // Example: with reservM of 1024, setSocketMem receives (int)(1024 * 0.85) = 870, because
        // the cast truncates 870.4.
        long reservM = SizeUnit.BYTE.toMegaByte(ovsReservedMemory);
        Integer hugePageSizeForOvsDpdkConfig = (Integer) manager.rcf.getResourceConfigValue(OvsGlobalConfig.HUGEPAGE_SIZE_FOR_OVSDPDK, clusterUuid, Integer.class);
        // The hugepage setting is held in megabytes, but the command takes the page size in
        // kilobytes.
        long hugePageSizeForOvsDpdk = SizeUnit.MEGABYTE.toKiloByte(hugePageSizeForOvsDpdkConfig);

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        MevocoKVMAgentCommands.PreconfigureOvsDpdkCmd cmd = new MevocoKVMAgentCommands.PreconfigureOvsDpdkCmd();
        cmd.setPageSize(hugePageSizeForOvsDpdk);
        cmd.setReserveSize(reservMInKb);
        // socket memory (MB) is 85% of the reserved memory
        cmd.setSocketMem((int) (reservM * 0.85));
        msg.setNoStatusCheck(true);
        msg.setCommand(cmd);
        msg.setPath("/network/ovsdpdk/resource/configure");
        // Routes the message to the service that owns the host resource with this uuid; this must
        // happen before send.
        manager.bus.makeTargetServiceIdByResourceUuid(msg, "host", host.getUuid());
        msg.setHostUuid(host.getUuid());
        // The reply callback receives the flow trigger both as its AsyncBackup and as the trigger
        // it advances. The step does not call next() itself, so the flow waits here until the
        // reply arrives.
        manager.bus.send(msg, new VmVdpaNicManagerImpl$13$1(this, trigger, new AsyncBackup[0], hostUuid, trigger));
    }
}
