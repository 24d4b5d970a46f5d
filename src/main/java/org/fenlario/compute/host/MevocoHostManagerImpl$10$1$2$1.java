/*
 * Reply callback for the apply-to-backend step that settles the step with exactly one trigger
 * call. A bus failure and a failed agent response each fail the trigger and return early.
 * Otherwise it logs a debug line and calls trigger.next().
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$10$1$2$1 extends CloudBusCallBack
{
  final MevocoHostManagerImpl$10$1$2 flow;
  private final FlowTrigger trigger;
  private final MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd;
  private final HostNetworkInterfaceVO vo;

  MevocoHostManagerImpl$10$1$2$1(MevocoHostManagerImpl$10$1$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd, HostNetworkInterfaceVO vo)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    this.cmd = cmd;
    this.vo = vo;
  }

  public void run(MessageReply mreply) {
    // A failed bus reply carries its own error, which is passed on unchanged, and its body is not
    // parsed.
    if (!mreply.isSuccess()) {
      this.trigger.fail(mreply.getError());
      return;
    }

    KVMHostAsyncHttpCallReply hreply = mreply.castReply();
    // The bus call can succeed while the agent still reports failure, so the decoded response is
    // checked on its own.
    MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp rsp = (MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp)hreply.toResponse(MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceRsp.class);
    if (!rsp.isSuccess()) {
      // The message names the service type and interface name from the command and the host UUID
      // from the row, all captured at send time, and ends with the agent's error.
      this.trigger.fail(Platform.operr("failed to set service type[%s] for network bonding[%s] on kvm host[uuid: %s], %s", new Object[] { this.cmd.getServiceType(), this.cmd.getInterfaceName(), this.vo.getHostUuid(), rsp.getError() }));
      return;
    }

    String info = String.format("successfully to set service type[%s] for network interface[%s] on kvm host[uuid: %s]", new Object[] { this.cmd.getServiceType(), this.cmd.getInterfaceName(), this.vo.getHostUuid() });
    MevocoHostManagerImpl._access$0().debug(info);
    this.trigger.next();
  }
}
