/*
 * Bus callback that turns a message reply into a Completion outcome: a successful reply calls
 * success, and any other reply calls fail with the reply's error. run applies the thread-context
 * before-advice. It then passes the reply in a closure to the AsyncBackup around advice, which
 * reaches run_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class MevocoVmManagerImpl$9
  extends CloudBusCallBack
{
  final MevocoVmManagerImpl outer;
  /**
   * Completion told the outcome; each body run calls exactly one of success or fail on it.
   */
  private final Completion completion;

  MevocoVmManagerImpl$9(MevocoVmManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
    super(backup, backups);
    this.outer = impl;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // the body runs inside the AsyncBackup around advice
    Object[] args = new Object[2];
    args[0] = this;
    // Slot 1 holds the reply, matching the closure's cast of state[1] to MessageReply.
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmManagerImpl$9$AjcClosure1(args));
  }

  static final void run_aroundBody0(MevocoVmManagerImpl$9 self, MessageReply reply)
  {
    // A reply that is not a success is always reported as failed, carrying its own error code.
    if (reply.isSuccess()) {
      self.completion.success();
    } else {
      self.completion.fail(reply.getError());
    }
  }
}
