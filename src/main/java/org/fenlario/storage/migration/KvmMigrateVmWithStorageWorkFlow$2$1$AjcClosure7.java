/*
 * Holds the second fail callback body of KvmMigrateVmWithStorageWorkFlow$2$1 as an AspectJ
 * AroundClosure, passing on the failure's error code.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure7
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The receiver comes from args[0], while the ErrorCode comes from the captured state at index
    // 1; the body returns nothing, so run returns null.
    KvmMigrateVmWithStorageWorkFlow$2$1.fail_aroundBody6((KvmMigrateVmWithStorageWorkFlow$2$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
