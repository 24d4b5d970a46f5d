/*
 * Reports the outcome of one extension's pre-migration call to the While loop's per-item
 * completion, comp. Both success and fail first set the thread context. They then pass through
 * AsyncBackupAspect around advice and CompletionSingleCallAspect around advice, using closures,
 * before they reach the bodies that touch comp. A success moves the loop on with done. A failure
 * uses the TLS flag in the migration message to choose: either record the error and end the loop,
 * or move on as if the call had succeeded.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class KvmMigrateVmWithStorageWorkFlow$2$1
  extends Completion
{
  final KvmMigrateVmWithStorageWorkFlow$2 outer;
  /**
   * The loop's completion for this one item; each outcome must end in exactly one call on it, or
   * the loop stalls.
   */
  private final WhileCompletion comp;
  /**
   * Read only on failure, to get the TLS flag from its message.
   */
  private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
  
  KvmMigrateVmWithStorageWorkFlow$2$1(KvmMigrateVmWithStorageWorkFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion comp, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn)
  {
    super(backup, backups);
    this.outer = outer;
    this.comp = comp;
    this.paramIn = paramIn;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // The closure holds this in slot 0. Running it leads to success_aroundBody2, which adds the
    // single-call advice layer before comp.done is reached.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    // Slot 1 carries the error code, so it survives both advice layers and reaches
    // fail_aroundBody4.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(KvmMigrateVmWithStorageWorkFlow$2$1 self)
  {
    self.comp.done();
  }
  
  static final void success_aroundBody2(KvmMigrateVmWithStorageWorkFlow$2$1 self)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    // Inner layer of success; the single-call aspect wraps the step that calls comp.done.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure1(args));
  }
  
  static final void fail_aroundBody4(KvmMigrateVmWithStorageWorkFlow$2$1 self, ErrorCode errorCode)
  {
    // with TLS migration a failed extension aborts the loop, otherwise it is ignored
    if (Boolean.TRUE.equals(self.paramIn.getMsg().getEnableMigrationTls()))
    {
      // The error is added before allDone, so the loop's final completion finds it in its error
      // list. A flag that is null or false takes the else branch.
      self.comp.addError(errorCode);
      self.comp.allDone();
    }
    else
    {
      self.comp.done();
    }
  }
  
  static final void fail_aroundBody6(KvmMigrateVmWithStorageWorkFlow$2$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure5(args));
  }
}
