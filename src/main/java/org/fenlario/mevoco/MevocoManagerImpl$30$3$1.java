/*
 * Handles the reply to one CloneVmSyncQosMsg. A failed reply is logged and its error code appended
 * to the errorCodes list shared by the whole batch; in every case the item's WhileCompletion is
 * then marked done. run only sets thread context and passes the body, with this and the reply
 * packed into an array, to AsyncBackupAspect's around advice, which reaches run_aroundBody0
 * through AjcClosure1.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class MevocoManagerImpl$30$3$1
  extends CloudBusCallBack
{
  final MevocoManagerImpl$30$3 this$2;
  private final List val$errorCodes;
  private final WhileCompletion val$completion;
  
  MevocoManagerImpl$30$3$1(MevocoManagerImpl$30$3 outer, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, WhileCompletion completion)
  {
    super(backup, backups);
    this.this$2 = outer;
    this.val$errorCodes = errorCodes;
    this.val$completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(final MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // Slot 1 must hold the reply, because AjcClosure1 reads it back from state[1].
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new MevocoManagerImpl$30$3$1$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(MevocoManagerImpl$30$3$1 ajc$this, MessageReply reply)
  {
    if (!reply.isSuccess())
    {
      MevocoManagerImpl.logger.error(reply.getError().toString());
      // Errors are appended in the order replies arrive, so the first entry in the list is the
      // first failure to come back, not the first message sent.
      ajc$this.val$errorCodes.add(reply.getError());
    }
    ajc$this.val$completion.done();
  }
}
