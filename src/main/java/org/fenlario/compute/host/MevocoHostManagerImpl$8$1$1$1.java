/*
 * Handles the reply to a VLAN check on a physical network interface of a KVM host, which is one
 * step of setting a service type on the interface. A bus failure or an agent failure fails the
 * flow, and only a full success lets it continue. The kept command and interface record provide
 * the VLAN id, interface name and host uuid for the messages.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$8$1$1$1 extends CloudBusCallBack
{
  final MevocoHostManagerImpl$8$1$1 flow;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
  private final FlowTrigger trigger;
  private final MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd;
  private final HostNetworkInterfaceVO vo;

  MevocoHostManagerImpl$8$1$1$1(MevocoHostManagerImpl$8$1$1 flow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceMsg msg, FlowTrigger trigger, MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd, HostNetworkInterfaceVO vo)
  {
    super(backup, backups);
    this.flow = flow;
    this.msg = msg;
    this.trigger = trigger;
    this.cmd = cmd;
    this.vo = vo;
  }

  public void run(MessageReply mreply) {
    // When the bus call itself fails, the flow fails with its error. Nothing was applied yet, so
    // the service refs stored for this interface and vlan id stay.
    if (!mreply.isSuccess()) {
      this.trigger.fail(mreply.getError());
      return;
    }

    // The agent's HTTP answer comes back inside the bus reply and is read as a
    // CheckInterfaceVlanRsp.
    KVMHostAsyncHttpCallReply hreply = mreply.castReply();
    MevocoKVMAgentCommands.CheckInterfaceVlanRsp rsp = (MevocoKVMAgentCommands.CheckInterfaceVlanRsp)hreply.toResponse(MevocoKVMAgentCommands.CheckInterfaceVlanRsp.class);
    // The agent can reject the VLAN even though the bus call succeeded. The resulting error names
    // the VLAN id, interface and host, followed by the agent's message.
    if (!rsp.isSuccess()) {
      this.trigger.fail(Platform.operr("failed to check vlan id[%s] for network interface[%s] on kvm host[uuid: %s], %s", new Object[] { this.cmd.getVlanId(), this.cmd.getInterfaceName(), this.vo.getHostUuid(), rsp.getError() }));
      return;
    }

    // Unlike the failure text, the success log leaves out the agent's message.
    String info = String.format("successfully check vlan id[%s] for network interface[%s] on kvm host[uuid: %s]", new Object[] { this.cmd.getVlanId(), this.cmd.getInterfaceName(), this.vo.getHostUuid() });
    MevocoHostManagerImpl.logger.debug(info);
    // The next step runs only when both the bus and the agent report success.
    this.trigger.next();
  }
}
