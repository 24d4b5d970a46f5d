/*
 * Holds the success callback body of KvmMigrateVmWithStorageWorkFlow$2$1 as an AspectJ
 * AroundClosure, so advice wrapped around that callback can proceed into it.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure1
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    // The receiver comes from args[0]; the body returns nothing, so run returns null.
    KvmMigrateVmWithStorageWorkFlow$2$1.success_aroundBody0((KvmMigrateVmWithStorageWorkFlow$2$1)args[0]);
    return null;
  }
}
