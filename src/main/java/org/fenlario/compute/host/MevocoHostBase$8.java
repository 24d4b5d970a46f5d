/*
 * Handles the bus reply to the HTTP call behind a SetBridgeRouterPortMsg and answers that message
 * with the prepared SetBridgeRouterPortReply. run first applies SetThreadContextAspect's before
 * advice. It then runs the static run_aroundBody0 inside AsyncBackupAspect's around advice,
 * through a closure that holds this callback and the bus reply.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.SetBridgeRouterPortMsg;
import org.fenlario.header.host.SetBridgeRouterPortReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$8
  extends CloudBusCallBack
{
  final MevocoHostBase base;
  private final SetBridgeRouterPortReply reply;
  private final SetBridgeRouterPortMsg msg;

  MevocoHostBase$8(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, SetBridgeRouterPortReply reply, SetBridgeRouterPortMsg msg)
  {
    super(backup, backups);
    this.base = base;
    this.reply = reply;
    this.msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply mreply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    // the actual body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$8$AjcClosure1(new Object[] { this, mreply }));
  }

  static final void run_aroundBody0(MevocoHostBase$8 callback, MessageReply mreply)
  {
    // A failed bus reply has its error copied straight into the answer. Only a successful bus
    // reply is opened as a KVMHostAsyncHttpCallReply.
    if (!mreply.isSuccess()) {
      callback.reply.setError(mreply.getError());
    } else {
      KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) mreply.castReply();
      // The HTTP body is read as a BridgeRouterPortResponse. When that response reports failure,
      // its error text is passed to operr as the message, with no format arguments.
      MevocoKVMAgentCommands.BridgeRouterPortResponse rsp = (MevocoKVMAgentCommands.BridgeRouterPortResponse) r.toResponse(MevocoKVMAgentCommands.BridgeRouterPortResponse.class);
      if (!rsp.isSuccess()) {
        callback.reply.setError(Platform.operr(rsp.getError(), new Object[0]));
      }
    }
    // Reached on every path, so the sender gets one reply whether or not an error was set.
    callback.base.bus.reply(callback.msg, callback.reply);
  }
}
