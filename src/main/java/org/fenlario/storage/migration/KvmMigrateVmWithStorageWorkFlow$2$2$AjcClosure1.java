/*
 * Around-advice closure for done in the pre-migrate loop's final completion. run forwards to
 * done_aroundBody0 and returns null because done is void.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmMigrateVmWithStorageWorkFlow$2$2$AjcClosure1
  extends AroundClosure
{
  public KvmMigrateVmWithStorageWorkFlow$2$2$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    KvmMigrateVmWithStorageWorkFlow$2$2.done_aroundBody0((KvmMigrateVmWithStorageWorkFlow$2$2)args[0], (ErrorCodeList)state[1]);
    return null;
  }
}
