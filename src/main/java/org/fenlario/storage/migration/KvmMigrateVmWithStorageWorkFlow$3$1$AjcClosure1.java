/*
 * Closure for the innermost layer of success; run calls success_aroundBody0, which tells the loop
 * this item is done.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$3$1$AjcClosure1
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$3$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    KvmMigrateVmWithStorageWorkFlow$3$1.success_aroundBody0((KvmMigrateVmWithStorageWorkFlow$3$1)args[0]);
    return null;
  }
}
