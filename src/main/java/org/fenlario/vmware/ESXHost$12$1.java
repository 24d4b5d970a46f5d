/*
 * Handles the reply to a VNC port allocation inside a workflow. On success it stores the port in
 * the shared flow data and advances the trigger, and on failure it fails the trigger with the
 * reply's error. The public run only passes through thread-context and async-backup advice. The
 * reply logic itself lives in run_aroundBody0, which is reached through ESXHost$12$1$AjcClosure1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ESXHost$12$1
  extends CloudBusCallBack
{
  final ESXHost$12 flow;
  private final FlowTrigger trigger;
  private final Map data;
  
  ESXHost$12$1(ESXHost$12 flow, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger, Map data)
  {
    super(backup, otherBackups);
    this.flow = flow;
    this.trigger = trigger;
    this.data = data;
    // Called last in the constructor, so the aspect receives a callback whose fields are already
    // set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // woven advice: restore thread context, then run the body through the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // The closure reads the callback at index 0 and the reply at index 1, so this order must stay
    // as it is.
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new ESXHost$12$1$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(ESXHost$12$1 ajc$this, MessageReply reply)
  {
    if (!reply.isSuccess())
    {
      // The return keeps a failed flow from also being advanced.
      ajc$this.trigger.fail(reply.getError());
      return;
    }
    // The cast is reached only for successful replies and assumes the reply is an
    // AllocateVncPortReply.
    AllocateVncPortReply r = (AllocateVncPortReply)reply.castReply();
    // The port is stored before next() so that later flow steps can read it under
    // ESXHost.vncPortName.
    ajc$this.data.put(ESXHost.vncPortName, r.getPort());
    ajc$this.trigger.next();
  }
}
