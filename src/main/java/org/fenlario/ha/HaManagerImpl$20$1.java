/*
 * Callback for the host HA VM list sync started by HaManagerImpl$20. success and fail each set
 * thread context, then run AsyncBackupAspect around CompletionSingleCallAspect around the real
 * body. Both bodies log against the host uuid and call chain.next(), so the sync task's chain
 * moves on whether the sync worked or not. A failure is only logged as a warning.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class HaManagerImpl$20$1 extends Completion
{
  final HaManagerImpl$20 outer;
  /**
   * Used only in the log messages.
   */
  private final String hostUuid;
  /**
   * The sync task itself never calls next() on this chain; these two callbacks do.
   */
  private final SyncTaskChain chain;
  
  HaManagerImpl$20$1(HaManagerImpl$20 outer, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, SyncTaskChain chain)
  {
    super(backup, backups);
    this.outer = outer;
    this.hostUuid = hostUuid;
    this.chain = chain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    // the callback body runs wrapped by the async-backup and single-call advice
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$20$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    // Mirrors success, except that the ErrorCode travels in slot 1 of the closure's state array.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, errorCode };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$20$1$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(HaManagerImpl$20$1 completion)
  {
    HaManagerImpl._access$2_2().debug(String.format("sync ha vm list on host[%s] successfully", new Object[] { completion.hostUuid }));
    completion.chain.next();
  }
  
  static final void success_aroundBody2(HaManagerImpl$20$1 completion)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { completion };
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new HaManagerImpl$20$1$AjcClosure1(args));
  }
  
  static final void fail_aroundBody4(HaManagerImpl$20$1 completion, ErrorCode errorCode)
  {
    // The error is logged, not rethrown, and the chain still advances on the next line.
    HaManagerImpl._access$2_2().warn(String.format("Failed to sync ha vm list on host[%s]: %s", new Object[] { completion.hostUuid, errorCode.getDetails() }));
    completion.chain.next();
  }
  
  static final void fail_aroundBody6(HaManagerImpl$20$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { completion, errorCode };
    // The single-call advice receives the completion and the ErrorCode through AjcClosure5.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new HaManagerImpl$20$1$AjcClosure5(args));
  }
}
