/*
 * Holds the fail callback body of KvmMigrateVmWithStorageWorkFlow$2$1 as an AspectJ AroundClosure,
 * passing on the error code that the failure carries.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure5
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$1$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The receiver is taken from args[0] but the ErrorCode from state[1], the array given to the
    // constructor, not from args.
    KvmMigrateVmWithStorageWorkFlow$2$1.fail_aroundBody4((KvmMigrateVmWithStorageWorkFlow$2$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
