/*
 * Completion handed to failedToMigrateVm while the pre-migrate step rolls back; when that
 * notification finishes, done lets the rollback go on. done sets the thread context, then runs
 * through AsyncBackupAspect around advice and then CompletionSingleCallAspect around advice before
 * done_aroundBody0 calls trigger.rollback. This class defines only done, so nothing here branches
 * on how the notification went.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowRollback;

class KvmMigrateVmWithStorageWorkFlow$2$3
  extends NoErrorCompletion
{
  final KvmMigrateVmWithStorageWorkFlow$2 outer;
  /**
   * Rollback handle of the enclosing flow; until rollback is called on it, the flow's rollback
   * waits.
   */
  private final FlowRollback trigger;
  
  KvmMigrateVmWithStorageWorkFlow$2$3(KvmMigrateVmWithStorageWorkFlow$2 outer, AsyncBackup[] backups, FlowRollback trigger)
  {
    super(backups);
    this.outer = outer;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void done()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // The closure holds this in slot 0 and leads to done_aroundBody2.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure3(args));
  }
  
  static final void done_aroundBody0(KvmMigrateVmWithStorageWorkFlow$2$3 self)
  {
    self.trigger.rollback();
  }
  
  static final void done_aroundBody2(KvmMigrateVmWithStorageWorkFlow$2$3 self)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    // The single-call aspect wraps the step that calls trigger.rollback.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure1(args));
  }
}
