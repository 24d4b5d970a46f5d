/*
 * Closure for the innermost layer of done in the rollback completion; run calls done_aroundBody0,
 * which resumes the rollback.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure1
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    KvmMigrateVmWithStorageWorkFlow$2$3.done_aroundBody0((KvmMigrateVmWithStorageWorkFlow$2$3)args[0]);
    return null;
  }
}
