/*
 * Bus callback for a status update sent before provisioning: it logs an error when the reply
 * reports failure and otherwise does nothing. The run method sets the thread context and then
 * passes through AsyncBackupAspect around advice, using a closure, before reaching
 * run_aroundBody0.
 */
package org.fenlario.baremetal.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class BaremetalHostImpl$3
  extends CloudBusCallBack
{
  final BaremetalHostImpl impl;

  BaremetalHostImpl$3(BaremetalHostImpl impl, AsyncBackup backup, AsyncBackup... backups)
  {
    super(backup, backups);this.impl = impl;
    
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  // the actual work runs in run_aroundBody0, reached through the async-backup aspect
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new BaremetalHostImpl$3$AjcClosure1(args));
  }

  /**
   * A failed reply is only logged, so the caller's provisioning path goes on no matter what this
   * reply says.
   */
  static final void run_aroundBody0(BaremetalHostImpl$3 callback, MessageReply reply)
  {
    if (!reply.isSuccess()) {
      BaremetalHostImpl.logger.error("failed to set status=Provisioning before baremetal host provisioning");
    }
  }
}
