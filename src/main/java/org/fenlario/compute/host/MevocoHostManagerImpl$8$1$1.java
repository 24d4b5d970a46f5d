/*
 * Flow step that asks the KVM host owning a network interface to check a vlan id on that interface
 * before any service type is applied. It loads the HostNetworkInterfaceVO by the message's
 * interface uuid, fills a CheckInterfaceVlanCmd with that interface's name and the requested vlan
 * id, and sends it as an async HTTP call to the host. The reply goes to the callback built here,
 * which receives the trigger, the command and the interface record.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$8$1$1 extends NoRollbackFlow {
    String __name__ = "check-interface-vlan";
    final MevocoHostManagerImpl$8$1 shareFlow;
    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    MevocoHostManagerImpl$8$1$1(MevocoHostManagerImpl$8$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg) {
        super();
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        HostNetworkInterfaceVO vo = shareFlow.task.this$0.dbf.findByUuid(msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);

        MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd = new MevocoKVMAgentCommands.CheckInterfaceVlanCmd();
        cmd.setInterfaceName(vo.getInterfaceName());
        cmd.setVlanId(msg.getVlanId());

        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(vo.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/checkvlan/networkinterface");
        // Routing is set from the host uuid before sending so the call reaches the service that
        // owns this host.
        shareFlow.task.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
        shareFlow.task.this$0.bus.send(kmsg,
                new MevocoHostManagerImpl$8$1$1$1(this, trigger, new AsyncBackup[0], msg, trigger, cmd, vo));
    }
}
