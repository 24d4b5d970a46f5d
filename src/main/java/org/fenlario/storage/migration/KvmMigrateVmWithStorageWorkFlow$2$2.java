/*
 * Final completion of the loop over pre-migrate extensions; done receives the errors the loop
 * gathered and moves the enclosing flow on. done passes through AsyncBackupAspect around advice
 * before its body runs. With TLS migration enabled and at least one error, the flow fails with the
 * first cause. Every other case proceeds with trigger.next, including errors with TLS off and a
 * null flag.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmMigrateVmWithStorageWorkFlow$2$2
  extends WhileDoneCompletion
{
  final KvmMigrateVmWithStorageWorkFlow$2 outer;
  private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
  /**
   * The flow's trigger; it is also passed to the superclass as the async backup.
   */
  private final FlowTrigger trigger;
  
  KvmMigrateVmWithStorageWorkFlow$2$2(KvmMigrateVmWithStorageWorkFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn, FlowTrigger trigger)
  {
    super(backup, backups);
    this.outer = outer;
    this.paramIn = paramIn;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void done(ErrorCodeList errorCodeList)
  {
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCodeList;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new KvmMigrateVmWithStorageWorkFlow$2$2$AjcClosure1(args));
  }
  
  static final void done_aroundBody0(KvmMigrateVmWithStorageWorkFlow$2$2 self, ErrorCodeList errorCodeList)
  {
    if (Boolean.TRUE.equals(self.paramIn.getMsg().getEnableMigrationTls()) && errorCodeList.hasError())
    {
      // Only the first cause reaches the flow; the return stops next from also being called after
      // fail.
      self.trigger.fail((ErrorCode)errorCodeList.getCauses().get(0));
      return;
    }
    self.trigger.next();
  }
}
