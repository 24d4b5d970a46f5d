/*
 * Holds the second success callback body of KvmMigrateVmWithStorageWorkFlow$2$1 as an AspectJ
 * AroundClosure, so advice around it can proceed.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure3
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    // The receiver comes from args[0] and the body takes nothing else, so run returns null.
    KvmMigrateVmWithStorageWorkFlow$2$1.success_aroundBody2((KvmMigrateVmWithStorageWorkFlow$2$1)args[0]);
    return null;
  }
}
