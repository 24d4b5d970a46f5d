/*
 * Handles the reply to a VLAN check on a network bonding of a KVM host, which is one step of
 * setting a service type on the bonding. The flow goes on only when both the bus call and the
 * agent report success. The kept command and bonding record supply the VLAN id, interface name and
 * host uuid for the error and log messages.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class MevocoHostManagerImpl$5$1$1$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$5$1$1 parent;

    private final SetServiceTypeOnHostNetworkBondingMsg msg;
    private final FlowTrigger trigger;
    private final MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd;
    private final HostNetworkBondingVO vo;

    MevocoHostManagerImpl$5$1$1$1(MevocoHostManagerImpl$5$1$1 parent, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SetServiceTypeOnHostNetworkBondingMsg msg, FlowTrigger trigger, MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd, HostNetworkBondingVO vo) {
        super(asyncBackup, asyncBackups);
        this.parent = parent;
        this.msg = msg;
        this.trigger = trigger;
        this.cmd = cmd;
        this.vo = vo;
    }

    @Override
    public void run(MessageReply mreply) {
        // When the bus call itself fails, the flow fails with its error. Nothing was applied yet,
        // so the refs stored for this bonding and VLAN stay.
        if (!mreply.isSuccess()) {
            trigger.fail(mreply.getError());
            return;
        }

        // The bus reply wraps the agent's HTTP answer, and toResponse reads it as a
        // CheckInterfaceVlanRsp so the agent's own verdict can be checked.
        KVMHostAsyncHttpCallReply hreply = mreply.castReply();
        final MevocoKVMAgentCommands.CheckInterfaceVlanRsp rsp = hreply.toResponse(MevocoKVMAgentCommands.CheckInterfaceVlanRsp.class);
        // A bus call can succeed while the agent refuses the VLAN. The flow then fails with an
        // error naming the VLAN id, bonding and host, with the agent's message appended.
        if (!rsp.isSuccess()) {
            trigger.fail(Platform.operr("failed to check vlan id[%s] for network bonding[%s] on kvm host[uuid: %s], %s",
                    cmd.getVlanId(), cmd.getInterfaceName(), vo.getHostUuid(), rsp.getError()));
            return;
        }

        String info = String.format("successfully check vlan id[%s] for network bonding[%s] on kvm host[uuid: %s], %s",
                cmd.getVlanId(), cmd.getInterfaceName(), vo.getHostUuid(), rsp.getError());
        MevocoHostManagerImpl.logger.debug(info);

        // The trigger moves on only after both checks pass.
        trigger.next();
    }
}
