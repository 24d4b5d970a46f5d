/*
 * A Completion that answers a SetImageStoreQuotaMsg once the quota call started by
 * ImageStoreBackupStorage$20 ends. Success sends the reply unchanged, while failure first sets the
 * error on the reply. In both cases the task chain then moves on. Calls pass through layered
 * advice. For success the path is SetThreadContextAspect, AsyncBackupAspect (AjcClosure3),
 * success_aroundBody2, CompletionSingleCallAspect (AjcClosure1) and then the body; failure follows
 * the same path through AjcClosure7, fail_aroundBody6 and AjcClosure5.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$20$1
  extends Completion
{
  /**
   * Gives the bodies their route to the storage's bus for sending the reply.
   */
  final ImageStoreBackupStorage$20 task;
  private final SetImageStoreQuotaMsg msg;
  private final SetImageStoreQuotaReply reply;
  /**
   * Chain whose next() each outcome calls after replying.
   */
  private final SyncTaskChain chain;
  
  /**
   * The msg, reply and chain captured here are the same objects the task holds, so the reply sent
   * is the one the task created.
   */
  ImageStoreBackupStorage$20$1(ImageStoreBackupStorage$20 task, AsyncBackup backup, AsyncBackup[] backups, SetImageStoreQuotaMsg msg, SetImageStoreQuotaReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.task = task;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
    // Runs once all fields are assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ImageStoreBackupStorage$20$1$AjcClosure3(new Object[] { this }));
  }
  
  // body of success(), reached through the aspect closures
  static final void success_aroundBody0(ImageStoreBackupStorage$20$1 self)
  {
    // The reply goes out with whatever the task already put in it; nothing is set on success.
    self.task.storage.bus.reply(self.msg, self.reply);
    // Called after the reply, so the chain moves on only once the message has been answered.
    self.chain.next();
  }
  
  static final void success_aroundBody2(ImageStoreBackupStorage$20$1 self)
  {
    // The single-call aspect sits innermost, directly around the reply-and-advance body.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ImageStoreBackupStorage$20$1$AjcClosure1(new Object[] { self }));
  }
  
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The ErrorCode travels as state[1] of AjcClosure7 and is read back from there.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ImageStoreBackupStorage$20$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  // body of fail(), reached through the aspect closures
  static final void fail_aroundBody4(ImageStoreBackupStorage$20$1 self, ErrorCode errorCode)
  {
    // The error must be set before the reply is sent, or the caller would receive a reply without
    // it.
    self.reply.setError(errorCode);
    self.task.storage.bus.reply(self.msg, self.reply);
    self.chain.next();
  }
  
  static final void fail_aroundBody6(ImageStoreBackupStorage$20$1 self, ErrorCode errorCode)
  {
    // Failure counterpart of success_aroundBody2, wrapping fail_aroundBody4 via AjcClosure5.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ImageStoreBackupStorage$20$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
