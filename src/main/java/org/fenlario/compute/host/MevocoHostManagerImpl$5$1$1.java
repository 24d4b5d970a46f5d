/*
 * Sends the agent's VLAN check for the bonding as a KVM async HTTP call.
 * MevocoHostManagerImpl$5$1$1$1 decides the outcome by failing or advancing the trigger. The
 * bonding is read again from the records by the message's uuid, and the manager is reached through
 * the share flow and its chain task.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * First flow of the bonding chain, added only when a nonzero VLAN id is given: the host's agent
 * checks that VLAN on the bonding before any service type is applied.
 */
class MevocoHostManagerImpl$5$1$1 extends NoRollbackFlow {
    String __name__ = "check-bonding-vlan";
    final MevocoHostManagerImpl$5$1 shareFlow;
    private final SetServiceTypeOnHostNetworkBondingMsg msg;

    MevocoHostManagerImpl$5$1$1(MevocoHostManagerImpl$5$1 shareFlow, SetServiceTypeOnHostNetworkBondingMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The agent checks the bonding name, not its uuid, and the bonding's host uuid routes the
        // call.
        HostNetworkBondingVO vo = shareFlow.chainTask.impl.dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd = new MevocoKVMAgentCommands.CheckInterfaceVlanCmd();
        cmd.setInterfaceName(vo.getBondingName());
        cmd.setVlanId(msg.getVlanId());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(vo.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath(MevocoKVMAgentCommands.CHECK_INTERFACE_VLAN_PATH);
        shareFlow.chainTask.impl.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
        // The flow returns without touching the trigger. The chain waits until the callback calls
        // fail or next.
        shareFlow.chainTask.impl.bus.send(kmsg, new MevocoHostManagerImpl$5$1$1$1(this, trigger, new AsyncBackup[0], msg, trigger, cmd, vo));
    }
}
