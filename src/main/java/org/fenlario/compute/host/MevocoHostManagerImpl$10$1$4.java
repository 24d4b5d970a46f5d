/*
 * Success handler for the set-service-type flow chain. It reads back the rows now stored for the
 * interface and VLAN, sends them as the reply's inventory, and then releases the sync task chain.
 * Because it reads from the database rather than from the message, the reply shows what
 * write-to-db actually persisted.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefInventory;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$10$1$4 extends FlowDoneHandler
{
  final MevocoHostManagerImpl$10$1 shareFlow;
  private final SetServiceTypeOnHostNetworkInterfaceMsg msg;
  private final SetServiceTypeOnHostNetworkInterfaceReply reply;
  private final SyncTaskChain chain;

  MevocoHostManagerImpl$10$1$4(MevocoHostManagerImpl$10$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceMsg msg, SetServiceTypeOnHostNetworkInterfaceReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.shareFlow = shareFlow;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
  }

  public void handle(Map data) {
    // A null VLAN id is queried as 0, which matches the key write-to-db stores for it.
    List refVOS = Q.New(HostNetworkInterfaceServiceRefVO.class)
      .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, this.msg.getInterfaceUuid())
      .eq(HostNetworkInterfaceServiceRefVO_.vlanId, this.msg.getVlanId() == null ? 0 : this.msg.getVlanId().intValue())
      .list();
    this.reply.setInventory(HostNetworkInterfaceServiceRefInventory.valueOf(refVOS));
    MevocoHostManagerImpl$10._access$0(this.shareFlow.outer).bus.reply(this.msg, this.reply);
    // This runs after the reply, so the next task queued on this chain starts only once the caller
    // has been answered.
    this.chain.next();
  }
}
