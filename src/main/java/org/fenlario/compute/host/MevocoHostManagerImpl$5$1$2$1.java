/*
 * The callback for the set-service-type call to the agent in the bonding chain. It tells two
 * failures apart. A failed bus reply fails the trigger with the bus error. An agent response with
 * success false fails it with a Platform.operr error that names the service types, the bonding
 * name and the host uuid.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Reply of the agent to the service types set on a bonding: the flow moves on only when the agent
 * applied them.
 */
class MevocoHostManagerImpl$5$1$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$5$1$2 flow;
    private final FlowTrigger trigger;
    private final MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd;
    private final HostNetworkBondingVO vo;

    MevocoHostManagerImpl$5$1$2$1(MevocoHostManagerImpl$5$1$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger,
            MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd, HostNetworkBondingVO vo) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.cmd = cmd;
        this.vo = vo;
    }

    @Override
    public void run(MessageReply mreply) {
        // Only a successful bus reply is cast to KVMHostAsyncHttpCallReply, so a failed one never
        // reaches the cast.
        if (!mreply.isSuccess()) {
            trigger.fail(mreply.getError());
            return;
        }
        KVMHostAsyncHttpCallReply hreply = mreply.castReply();
        // The agent's body is read as the interface response type,
        // SetServiceTypeOnHostNetworkInterfaceRsp, for bondings as well.
        MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp rsp = hreply.toResponse(MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp.class);
        if (!rsp.isSuccess()) {
            trigger.fail(Platform.operr("failed to set service type[%s] for network bonding[%s] on kvm host[uuid: %s], %s",
                    cmd.getServiceType(), cmd.getInterfaceName(), vo.getHostUuid(), rsp.getError()));
            return;
        }
        // Only this next lets the chain go on to the flow that writes the records.
        trigger.next();
    }
}
