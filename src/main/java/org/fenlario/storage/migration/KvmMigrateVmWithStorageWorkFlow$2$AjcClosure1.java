/*
 * Closure passed to AsyncSafeAspect for one pre-migrate extension call. run takes all six values
 * from its stored state rather than its arguments: the step, inventory, ParamIn, extension, loop
 * completion and join point. It passes them to callPreMigrateExtension_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;

public class KvmMigrateVmWithStorageWorkFlow$2$AjcClosure1
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    KvmMigrateVmWithStorageWorkFlow$2.callPreMigrateExtension_aroundBody0((KvmMigrateVmWithStorageWorkFlow$2)state[0], (VmInstanceInventory)state[1], (KvmLiveMigrationWorkFlowTemplate.ParamIn)state[2], (VmInstanceMigrateExtensionPoint)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
    return null;
  }
}
