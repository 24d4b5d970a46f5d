/*
 * Optional flow step that asks the KVM agent on the interface's host to check a VLAN on that
 * interface. run loads the interface row by the message's interface UUID and builds a
 * CheckInterfaceVlanCmd from its interface name and the requested VLAN id. It then sends the
 * command to the host as an async HTTP call. run never calls the trigger itself; it passes the
 * trigger, with the command and the row, to the reply callback.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$10$1$1 extends NoRollbackFlow
{
  String __name__ = "check-interface-vlan";
  final MevocoHostManagerImpl$10$1 shareFlow;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

  MevocoHostManagerImpl$10$1$1(MevocoHostManagerImpl$10$1 shareFlow, SetServiceTypeOnHostNetworkInterfaceMsg msg)
  {
    this.shareFlow = shareFlow;
    this.msg = msg;
  }

  public void run(FlowTrigger trigger, Map data) {
    HostNetworkInterfaceVO vo = (HostNetworkInterfaceVO)MevocoHostManagerImpl._access$2(MevocoHostManagerImpl$10._access$0(this.shareFlow.outer)).findByUuid(this.msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);

    MevocoKVMAgentCommands.CheckInterfaceVlanCmd cmd = new MevocoKVMAgentCommands.CheckInterfaceVlanCmd();
    cmd.setInterfaceName(vo.getInterfaceName());
    cmd.setVlanId(this.msg.getVlanId());

    KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
    kmsg.setHostUuid(vo.getHostUuid());
    kmsg.setCommand(cmd);
    kmsg.setPath("/host/checkvlan/networkinterface");
    // Routes the message to the host service instance chosen from the host UUID, so this has to
    // run before send.
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.makeTargetServiceIdByResourceUuid(kmsg, "host", vo.getHostUuid());
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.send(kmsg, new MevocoHostManagerImpl$10$1$1$1(this, trigger, new AsyncBackup[0], this.msg, trigger, cmd, vo));
  }
}
