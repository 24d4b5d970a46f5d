/*
 * Flow step that lets each extension returned by the plugin registry for
 * VmInstanceMigrateExtensionPoint act before a KVM migration with storage. run reloads the VM from
 * the database and visits the extensions with a While loop. Each item goes through
 * callPreMigrateExtension, whose AsyncSafeAspect wrapper calls preMigrateVm with a per-item
 * completion. The loop's final completion then picks trigger.next or trigger.fail. rollback
 * reloads the VM, reports the failed migration with the flow's error code, and resumes the
 * rollback only once that report completes.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;
import org.fenlario.header.vm.VmInstanceVO;

class KvmMigrateVmWithStorageWorkFlow$2
  implements Flow
{
  String __name__ = "call-pre-migrate-extension-point";
  final KvmMigrateVmWithStorageWorkFlow flow;
  private final KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn;
  /**
   * Join point description passed to AsyncSafeAspect; the static block sets it before any call.
   */
  private static JoinPoint.StaticPart preMigrateStaticPart;
  
  static
  {
    initStaticParts();
  }
  
  KvmMigrateVmWithStorageWorkFlow$2(KvmMigrateVmWithStorageWorkFlow flow, KvmLiveMigrationWorkFlowTemplate.ParamIn paramIn)
  {
    this.flow = flow;
    this.paramIn = paramIn;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // The VM is read again by UUID, so extensions get an inventory built from the current database
    // row rather than the one held in paramIn.
    VmInstanceVO vmvo = (VmInstanceVO)this.flow.dbf.findByUuid(this.paramIn.getVmInstanceInventory().getUuid(), VmInstanceVO.class);
    VmInstanceInventory inventory = VmInstanceInventory.valueOf(vmvo);
    List extensions = this.flow.pluginRgty.getExtensionList(VmInstanceMigrateExtensionPoint.class);
    // While gives each extension its own completion and calls the final completion once the loop
    // ends. That completion also receives trigger as its async backup.
    new While(extensions).each((item, completion) -> callPreMigrateExtension(inventory, this.paramIn, (VmInstanceMigrateExtensionPoint)item, completion)).run(new KvmMigrateVmWithStorageWorkFlow$2$2(this, trigger, new AsyncBackup[0], this.paramIn, trigger));
  }
  
  public void rollback(FlowRollback trigger, Map data)
  {
    VmInstanceVO vmvo = (VmInstanceVO)this.flow.dbf.findByUuid(this.paramIn.getVmInstanceInventory().getUuid(), VmInstanceVO.class);
    VmInstanceInventory inventory = VmInstanceInventory.valueOf(vmvo);
    // The error code is the failure that started the rollback. trigger.rollback is called only
    // from the completion's done, so the rollback waits for the notification.
    this.flow.extEmitter.failedToMigrateVm(inventory, this.paramIn.getDstHostInventory().getUuid(), trigger.getErrorCode(), new KvmMigrateVmWithStorageWorkFlow$2$3(this, new AsyncBackup[0], trigger));
  }
  
  // runs the extension call inside AsyncSafeAspect so a thrown exception reaches the completion
  private void callPreMigrateExtension(VmInstanceInventory inventory, KvmLiveMigrationWorkFlowTemplate.ParamIn in, VmInstanceMigrateExtensionPoint ext, WhileCompletion comp)
  {
    Object[] jpArgs = new Object[4];
    jpArgs[0] = inventory;
    jpArgs[1] = in;
    jpArgs[2] = ext;
    jpArgs[3] = comp;
    // The join point records this and the four arguments; the same values also go into the closure
    // state below.
    JoinPoint joinPoint = Factory.makeJP(preMigrateStaticPart, this, this, jpArgs);
    AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
    Object[] args = new Object[6];
    args[0] = this;
    args[1] = inventory;
    args[2] = in;
    args[3] = ext;
    args[4] = comp;
    args[5] = joinPoint;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new KvmMigrateVmWithStorageWorkFlow$2$AjcClosure1(args), joinPoint);
  }
  
  static final void callPreMigrateExtension_aroundBody0(KvmMigrateVmWithStorageWorkFlow$2 self, VmInstanceInventory inventory, KvmLiveMigrationWorkFlowTemplate.ParamIn in, VmInstanceMigrateExtensionPoint ext, WhileCompletion comp, JoinPoint joinPoint)
  {
    // comp is passed twice, as the completion's async backup and as the loop completion it reports
    // to. The TLS flag goes to the extension as it is and may be null.
    ext.preMigrateVm(inventory, in.getDstHostInventory().getUuid(), in.getMsg().getEnableMigrationTls(), new KvmMigrateVmWithStorageWorkFlow$2$1(self, comp, new AsyncBackup[0], comp, in));
  }
  
  private static void initStaticParts()
  {
    Factory factory = new Factory("KvmMigrateVmWithStorageWorkFlow.java", KvmMigrateVmWithStorageWorkFlow$2.class);
    // Runs once, at class load; the signature lists the four parameter types of the per-item call.
    preMigrateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.migration.KvmMigrateVmWithStorageWorkFlow$2", "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.storage.migration.KvmLiveMigrationWorkFlowTemplate$ParamIn:org.fenlario.header.vm.VmInstanceMigrateExtensionPoint:org.fenlario.header.core.WhileCompletion", "arg0:arg1:ext:comp", "", "void"), 151);
  }
}
