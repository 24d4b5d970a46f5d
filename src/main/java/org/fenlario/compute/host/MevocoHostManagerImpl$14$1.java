/*
 * Flow step named apply-to-backend that builds a set-service-type command for one network
 * interface and sends it to the kvm host over the bus. The reply goes to
 * MevocoHostManagerImpl$14$1$1, which calls next or fail on the same trigger. This step therefore
 * completes asynchronously, after run has returned.
 */
package org.fenlario.compute.host;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$14$1
extends NoRollbackFlow {
    String __name__ = "apply-to-backend";
    
    MevocoHostManagerImpl$14$1(MevocoHostManagerImpl$14 outer, String interfaceName, Integer vlanId, Set<HostNetworkInterfaceServiceType> serviceTypes, HostNetworkInterfaceVO interfaceVO, HostNetworkBondingVO bondingVO, String hostUuid) {
        this.outer = outer;
        this.interfaceName = interfaceName;
        this.vlanId = vlanId;
        this.serviceTypes = serviceTypes;
        this.interfaceVO = interfaceVO;
        this.bondingVO = bondingVO;
        this.hostUuid = hostUuid;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd();
        cmd.setInterfaceName(this.interfaceName);
        // a vlan id of 0 means no vlan
        cmd.setVlanId(this.vlanId != 0 ? this.vlanId : null);
        // Each service type becomes its enum constant name, listed in the set's iteration order.
        cmd.setServiceType(this.serviceTypes.stream().map(Enum::toString).collect(Collectors.toList()));
        // With neither an interface record nor a bonding record, the list built above is replaced
        // by a single ManagementNetwork entry, whatever service types were given.
        if (this.interfaceVO == null && this.bondingVO == null) {
            cmd.setServiceType(Collections.singletonList(HostNetworkInterfaceServiceType.ManagementNetwork.toString()));
        }
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.hostUuid);
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setservicetype/networkinterface");
        // Routes the message to the service that owns this host uuid before it is sent.
        this.outer.outer.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.hostUuid);
        // The trigger is passed twice, as the async backup and as the trigger the callback
        // advances.
        this.outer.outer.bus.send(kmsg, new MevocoHostManagerImpl$14$1$1(this, trigger, new AsyncBackup[0], trigger, cmd, this.hostUuid));
    }
    
    final MevocoHostManagerImpl$14 outer;
    private final String interfaceName;
    private final Integer vlanId;
    private final Set<HostNetworkInterfaceServiceType> serviceTypes;
    private final HostNetworkInterfaceVO interfaceVO;
    private final HostNetworkBondingVO bondingVO;
    private final String hostUuid;
}
