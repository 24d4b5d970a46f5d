/*
 * Flow step named apply-to-backend that pushes service types for one host network interface to the
 * KVM agent. run builds a SetServiceTypeOnHostNetworkInterfaceCmd from the captured interface
 * name, VLAN id and service types. It wraps the command in a KVMHostAsyncHttpCallMsg for the
 * host's agent path and sends it over the bus. The outcome arrives later in
 * MevocoHostManagerImpl$12$1$1, which calls next or fail on this step's trigger, so run returns
 * before the agent answers.
 */
package org.fenlario.compute.host;

import java.util.Collections;
import java.util.List;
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

class MevocoHostManagerImpl$12$1 extends NoRollbackFlow {
    String __name__;
    final /* synthetic */ MevocoHostManagerImpl$12 this$1;
    private final /* synthetic */ HostNetworkBondingVO val$bondingVO;
    private final /* synthetic */ String val$hostUuid;
    private final /* synthetic */ HostNetworkInterfaceVO val$interfaceVO;
    private final /* synthetic */ String val$interfaceName;
    private final /* synthetic */ Set val$serviceTypes;
    private final /* synthetic */ Integer val$vlanId;

    MevocoHostManagerImpl$12$1(MevocoHostManagerImpl$12 mevocoHostManagerImpl$12, String interfaceName, Integer vlanId, Set serviceTypes, HostNetworkInterfaceVO hostNetworkInterfaceVO, HostNetworkBondingVO hostNetworkBondingVO, String hostUuid) {
        this.__name__ = "apply-to-backend";
        this.this$1 = mevocoHostManagerImpl$12;
        this.val$interfaceName = interfaceName;
        this.val$vlanId = vlanId;
        this.val$serviceTypes = serviceTypes;
        this.val$interfaceVO = hostNetworkInterfaceVO;
        this.val$bondingVO = hostNetworkBondingVO;
        this.val$hostUuid = hostUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd();
        cmd.setInterfaceName(this.val$interfaceName);
        // A VLAN id of 0 is sent as null, so 0 becomes null and 100 stays 100. A null val$vlanId
        // would throw on intValue.
        cmd.setVlanId(this.val$vlanId.intValue() != 0 ? this.val$vlanId : null);
        // Each requested service type is sent as its toString form, collected into a list.
        cmd.setServiceType((List) this.val$serviceTypes.stream().map(Object::toString).collect(Collectors.toList()));
        // When neither an interface record nor a bonding record was found, the requested types are
        // replaced by a single ManagementNetwork entry, whatever was asked for.
        if (this.val$interfaceVO == null && this.val$bondingVO == null) {
            cmd.setServiceType(Collections.singletonList(HostNetworkInterfaceServiceType.ManagementNetwork.toString()));
        }
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.val$hostUuid);
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setservicetype/networkinterface");
        // Sets the message's target service from the host uuid; this has to happen before send.
        this.this$1.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.val$hostUuid);
        // The trigger doubles as the callback's AsyncBackup, and the callback alone advances or
        // fails this step.
        this.this$1.this$0.bus.send(kmsg, new MevocoHostManagerImpl$12$1$1(this, trigger, new AsyncBackup[0], trigger, cmd, this.val$hostUuid));
    }
}
