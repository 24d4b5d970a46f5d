/*
 * Handles the bus reply to the HTTP call behind a GetHostNetworkFactsMsg, records the host's
 * reported bondings and network interfaces, and answers the message. A failure of either the bus
 * call or the agent response becomes the reply's error. On success, the agent's bondings and nics
 * go to syncHostNetworkFactsInDb. The reply is then filled from database rows for the message's
 * host UUID, not from the raw response. As in the other callbacks, run applies
 * SetThreadContextAspect's before advice and then runs run_aroundBody0 inside AsyncBackupAspect's
 * around advice.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

class MevocoHostBase$9
  extends CloudBusCallBack
{
  final MevocoHostBase base;
  /**
   * Reply that run_aroundBody0 fills in and sends when it ends.
   */
  private final GetHostNetworkFactsReply greply;
  private final GetHostNetworkFactsMsg msg;

  MevocoHostBase$9(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, GetHostNetworkFactsReply greply, GetHostNetworkFactsMsg msg)
  {
    super(backup, backups);
    this.base = base;
    this.greply = greply;
    this.msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    // the actual body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$9$AjcClosure1(new Object[] { this, reply }));
  }

  static final void run_aroundBody0(MevocoHostBase$9 callback, MessageReply reply)
  {
    if (!reply.isSuccess()) {
      callback.greply.setError(reply.getError());
    } else {
      KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
      MevocoKVMAgentCommands.GetHostNetworkBondingResponse rsp = (MevocoKVMAgentCommands.GetHostNetworkBondingResponse) r.toResponse(MevocoKVMAgentCommands.GetHostNetworkBondingResponse.class);
      if (!rsp.isSuccess()) {
        // The agent's error text is wrapped, so "no such device" becomes "operation error, because
        // no such device". The database is not touched on this path.
        callback.greply.setError(Platform.operr("operation error, because %s", new Object[] { rsp.getError() }));
      } else {
        // store what the agent reported, then answer with the rows now in the database
        callback.base.syncHostNetworkFactsInDb(callback.msg.getHostUuid(), rsp.bondings, rsp.nics);
        // These queries must follow the sync call so the reply holds the rows it just wrote. Both
        // queries filter on the same host UUID.
        callback.greply.setBondings(HostNetworkBondingInventory.valueOf(Q.New(HostNetworkBondingVO.class)
            .eq(HostNetworkBondingVO_.hostUuid, callback.msg.getHostUuid()).list()));
        callback.greply.setNics(HostNetworkInterfaceInventory.valueOf(Q.New(HostNetworkInterfaceVO.class)
            .eq(HostNetworkInterfaceVO_.hostUuid, callback.msg.getHostUuid()).list()));
      }
    }
    // Sent on all three paths: bus failure, agent failure and success.
    callback.base.bus.reply(callback.msg, callback.greply);
  }
}
