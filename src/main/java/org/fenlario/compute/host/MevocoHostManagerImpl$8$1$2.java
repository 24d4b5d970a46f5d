/*
 * Flow step that applies the requested service types to a network interface on its KVM host. It
 * reloads the HostNetworkInterfaceVO by uuid, fills a SetServiceTypeOnHostNetworkInterfaceCmd with
 * interface name, vlan id and service types, and sends it as an async HTTP call routed to the
 * host. The callback MevocoHostManagerImpl$8$1$2$1 advances or fails the trigger, so this step
 * ends only when that reply arrives.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$8$1$2 extends NoRollbackFlow {
    String __name__ = "apply-to-backend";
    final MevocoHostManagerImpl$8$1 shareFlow;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    MevocoHostManagerImpl$8$1$2(MevocoHostManagerImpl$8$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg) {
        super();
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        HostNetworkInterfaceVO vo = shareFlow.task.this$0.dbf.findByUuid(msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);

        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd();
        cmd.setInterfaceName(vo.getInterfaceName());
        // The vlan id goes out as given, possibly null; null becomes 0 only later, in the
        // write-to-db step.
        cmd.setVlanId(msg.getVlanId());
        cmd.setServiceType(msg.getServiceType());

        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(vo.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/setservicetype/networkinterface");
        shareFlow.task.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
        shareFlow.task.this$0.bus.send(kmsg,
                new MevocoHostManagerImpl$8$1$2$1(this, trigger, new AsyncBackup[0], trigger, cmd, vo));
    }
}
