/*
 * A ChainTask that applies the quota in a SetImageStoreQuotaMsg to the storage. It calls access$20
 * with a $20$1 completion that answers the message and advances the chain. Its sync signature is
 * its name, which embeds the message's backup storage uuid, so tasks for the same storage share
 * one signature. run layers the work: SetThreadContextAspect before-advice, then AsyncBackupAspect
 * around run_aroundBody2, then LogSafeAspect around run_aroundBody0, each layer reached through
 * its own closure.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class ImageStoreBackupStorage$20
  extends ChainTask
{
  final ImageStoreBackupStorage storage;
  private final SetImageStoreQuotaMsg msg;
  private final SetImageStoreQuotaReply reply;
  
  /**
   * Stores msg and reply so the completion created in run can answer the same message.
   */
  ImageStoreBackupStorage$20(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, SetImageStoreQuotaMsg msg, SetImageStoreQuotaReply reply)
  {
    super(backup, backups);
    this.storage = storage;
    this.msg = msg;
    this.reply = reply;
    // The finally makes the PassMaskWordsAspect advice run even if the thread-context advice
    // throws.
    try
    {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    finally
    {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // Equal to getName(), so two messages for the same storage uuid yield the same signature.
    return getName();
  }
  
  public void run(SyncTaskChain chain)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    // The chain is captured as state[1] of the closure for the inner layers.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new ImageStoreBackupStorage$20$AjcClosure3(new Object[] { this, chain }));
  }
  
  // body of run(), reached through the aspect closures
  static final void run_aroundBody0(ImageStoreBackupStorage$20 task, SyncTaskChain chain)
  {
    // Sends only the quota value from the message; the chain doubles as the completion's
    // AsyncBackup and the chain it later advances.
    ImageStoreBackupStorage.access$20(task.storage, task.msg.getQuota(), new ImageStoreBackupStorage$20$1(task, chain, new AsyncBackup[0], task.msg, task.reply, chain));
  }
  
  static final void run_aroundBody2(ImageStoreBackupStorage$20 task, SyncTaskChain chain)
  {
    // LogSafeAspect is the innermost layer around the actual quota call.
    LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new ImageStoreBackupStorage$20$AjcClosure1(new Object[] { task, chain }));
  }
  
  public String getName()
  {
    // With a uuid of "abc", this gives "set-image-store-abc-quota".
    return String.format("set-image-store-%s-quota", new Object[] { msg.getBackupStorageUuid() });
  }
}
