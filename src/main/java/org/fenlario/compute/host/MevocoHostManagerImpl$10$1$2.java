/*
 * Flow step that pushes the requested service types to the KVM agent on the interface's host. run
 * loads the interface row by UUID and fills a SetServiceTypeOnHostNetworkInterfaceCmd with its
 * interface name and the message's VLAN id and service types. It sends the command to the host by
 * async HTTP, and the reply callback fails the trigger or advances it.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$10$1$2 extends NoRollbackFlow
{
  String __name__ = "apply-to-backend";
  final MevocoHostManagerImpl$10$1 shareFlow;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

  MevocoHostManagerImpl$10$1$2(MevocoHostManagerImpl$10$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg)
  {
    this.shareFlow = shareFlow;
    this.msg = msg;
  }

  public void run(FlowTrigger trigger, Map data) {
    HostNetworkInterfaceVO vo = (HostNetworkInterfaceVO)MevocoHostManagerImpl._access$2(MevocoHostManagerImpl$10._access$0(this.shareFlow.outer)).findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);

    MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.SetServiceTypeOnHostNetworkInterfaceCmd();
    cmd.setInterfaceName(vo.getInterfaceName());
    // This step runs before write-to-db, which is where a null VLAN id becomes 0, so the command
    // here can carry null.
    cmd.setVlanId(this.msg.getVlanId());
    cmd.setServiceType(this.msg.getServiceType());

    KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
    kmsg.setHostUuid(vo.getHostUuid());
    kmsg.setCommand(cmd);
    kmsg.setPath("/host/setservicetype/networkinterface");
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
    // The trigger is passed twice: once as the callback's backup and once as the trigger the
    // callback fails or advances.
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.send(kmsg, new MevocoHostManagerImpl$10$1$2$1(this, trigger, new AsyncBackup[0], trigger, cmd, vo));
  }
}
