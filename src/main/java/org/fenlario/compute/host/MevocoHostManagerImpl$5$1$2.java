/*
 * The second flow of the bonding chain. It sends SET_SERVICE_TYPE_PATH with the bonding name, the
 * VLAN id and the message's service types to the agent of the bonding's host. The trigger is left
 * to MevocoHostManagerImpl$5$1$2$1, so the chain pauses until the agent answers.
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
 * Applies the service types to the bonding on the host's agent (by the bonding's name, as for an
 * interface), before they are written to the records.
 */
class MevocoHostManagerImpl$5$1$2 extends NoRollbackFlow {
    String __name__ = "apply-to-backend";
    final MevocoHostManagerImpl$5$1 shareFlow;
    private final SetServiceTypeOnHostNetworkBondingMsg msg;

    MevocoHostManagerImpl$5$1$2(MevocoHostManagerImpl$5$1 shareFlow, SetServiceTypeOnHostNetworkBondingMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The bonding is reloaded by uuid here rather than taken from the check flow, so each flow
        // reads the record on its own.
        HostNetworkBondingVO vo = shareFlow.chainTask.impl.dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd();
        cmd.setInterfaceName(vo.getBondingName());
        cmd.setVlanId(msg.getVlanId());
        cmd.setServiceType(msg.getServiceType());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(vo.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath(MevocoKVMAgentCommands.SET_SERVICE_TYPE_PATH);
        shareFlow.chainTask.impl.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
        // The callback keeps the command and the bonding record so that an agent failure can name
        // the service types, the bonding name and the host uuid.
        shareFlow.chainTask.impl.bus.send(kmsg, new MevocoHostManagerImpl$5$1$2$1(this, trigger, new AsyncBackup[0], trigger, cmd, vo));
    }
}
