/*
 * Closure for the outer layer of done in the rollback completion; run calls done_aroundBody2,
 * which adds the single-call advice step.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure3
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    KvmMigrateVmWithStorageWorkFlow$2$3.done_aroundBody2((KvmMigrateVmWithStorageWorkFlow$2$3)args[0]);
    return null;
  }
}
