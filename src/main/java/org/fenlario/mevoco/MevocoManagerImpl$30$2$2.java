/*
 * Handles the reply to one CreateVmInstanceMsg sent while cloning a VM. It records a
 * CloneVmInstanceInventory in the shared results of the enclosing MevocoManagerImpl$30, holding
 * either the new VM's inventory or the reply's error. On success it also raises the cloned-VM
 * count, and in both cases it then marks its batch item done. The public run only sets thread
 * context and passes the real work, packed in a closure, to AsyncBackupAspect's around advice,
 * which reaches run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CreateVmInstanceReply;

class MevocoManagerImpl$30$2$2
  extends CloudBusCallBack
{
  final MevocoManagerImpl$30$2 this$2;
  private final WhileCompletion val$completion;
  
  /**
   * The same WhileCompletion arrives twice: as the single AsyncBackup given to the superclass, and
   * as val$completion, which run_aroundBody0 signals.
   */
  MevocoManagerImpl$30$2$2(MevocoManagerImpl$30$2 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion)
  {
    super(backup, backups);
    this.this$2 = outer;
    this.val$completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(final MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new MevocoManagerImpl$30$2$2$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(MevocoManagerImpl$30$2$2 ajc$this, MessageReply reply)
  {
    CloneVmInstanceInventory inv = new CloneVmInstanceInventory();
    if (reply.isSuccess())
    {
      CreateVmInstanceReply vmreply = (CreateVmInstanceReply)reply.castReply();
      inv.setInventory(vmreply.getInventory());
      ajc$this.this$2.this$1.results.increaseNumberOfClonedVm();
    }
    else
    {
      inv.setError(reply.getError());
    }
    // Failed clones are added too, so results gets one entry per reply; for example, three names
    // with one failure give three entries and a cloned count of two.
    ajc$this.this$2.this$1.results.addVmInstanceInventory(inv);
    // done() is reached on both the success and error paths, so each reply signals its item's
    // completion here once.
    ajc$this.val$completion.done();
  }
}
