/*
 * Bus callback for a notify-complete command: it only logs an error with the command's chassis
 * UUID when the reply is not a success. The run method sets the thread context and then reaches
 * run_aroundBody0 through AsyncBackupAspect around advice, using a closure.
 */
package org.fenlario.baremetal.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class BaremetalHostImpl$2
  extends CloudBusCallBack
{
  final BaremetalHostImpl impl;

  BaremetalHostImpl$2(BaremetalHostImpl impl, AsyncBackup backup, AsyncBackup[] backups, BaremetalHostAgentCommands.NotifyCompleteCmd cmd)
  {
    super(backup, backups);this.impl = impl;this.cmd = cmd;
    
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  /**
   * The command is kept only so that its chassisUuid can be put into the failure log.
   */
  private final BaremetalHostAgentCommands.NotifyCompleteCmd cmd;

  // the actual work runs in run_aroundBody0, reached through the async-backup aspect
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new BaremetalHostImpl$2$AjcClosure1(args));
  }

  /**
   * A successful reply needs no action, and a failed one is logged without being retried or
   * raised.
   */
  static final void run_aroundBody0(BaremetalHostImpl$2 callback, MessageReply reply)
  {
    if (!reply.isSuccess()) {
      BaremetalHostImpl.logger.error(String.format("failed to delete bondings hardwareInfo of chassis %s", new Object[] { callback.cmd.chassisUuid }));
    }
  }
}
