/*
 * Handles the agent's answer to a ChangeVmEmulatorPinningMsg and finishes by replying to that
 * message on the host base's bus with the prepared reply. The constructor stores the host base,
 * the reply and the message, then passes the finished callback to HasThreadContextAspect's after
 * advice. Both fail and success first run SetThreadContextAspect's before advice. Each then hands
 * a closure to AsyncBackupAspect's around advice. The real work sits in the static
 * fail_aroundBody0 and success_aroundBody2, which reach the private fields through their callback
 * argument.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ChangeVmEmulatorPinningMsg;
import org.fenlario.header.host.ChangeVmEmulatorPinningReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.kvm.KVMAgentCommands;

class MevocoHostBase$7
  extends JsonAsyncRESTCallback<KVMAgentCommands.AgentResponse>
{
  /**
   * Host base whose bus sends the reply. Unlike the other two fields, it is package-visible.
   */
  final MevocoHostBase base;
  private final ChangeVmEmulatorPinningReply reply;
  private final ChangeVmEmulatorPinningMsg msg;

  MevocoHostBase$7(MevocoHostBase base, AsyncBackup backup, AsyncBackup[] backups, ChangeVmEmulatorPinningReply reply, ChangeVmEmulatorPinningMsg msg)
  {
    super(backup, backups);
    this.base = base;
    this.reply = reply;
    this.msg = msg;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void fail(ErrorCode err)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
    // the actual body runs inside the AsyncBackup around advice
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$7$AjcClosure1(new Object[] { this, err }));
  }
  
  @Override
  public void success(KVMAgentCommands.AgentResponse ret)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$7$AjcClosure3(new Object[] { this, ret }));
  }
  
  /**
   * Returns the same class as the callback's type parameter, which is the type that success
   * receives.
   */
  public Class<KVMAgentCommands.AgentResponse> getReturnClass()
  {
    return KVMAgentCommands.AgentResponse.class;
  }

  static final void fail_aroundBody0(MevocoHostBase$7 callback, ErrorCode err)
  {
    // On a call failure the reply is marked failed with the given error before it is sent.
    callback.reply.setSuccess(false);
    callback.reply.setError(err);
    callback.base.bus.reply(callback.msg, callback.reply);
  }

  static final void success_aroundBody2(MevocoHostBase$7 callback, KVMAgentCommands.AgentResponse ret)
  {
    // A response that arrives but reports failure is wrapped in a new error. An agent error "disk
    // busy" becomes "operation error, because:disk busy". A successful response leaves the reply
    // as it was built.
    if (!ret.isSuccess()) {
      callback.reply.setSuccess(false);
      callback.reply.setError(Platform.operr("operation error, because:%s", new Object[] { ret.getError() }));
    }
    callback.base.bus.reply(callback.msg, callback.reply);
  }
}
