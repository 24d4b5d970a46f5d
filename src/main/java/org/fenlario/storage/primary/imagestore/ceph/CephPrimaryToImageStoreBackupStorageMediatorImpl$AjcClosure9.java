/*
 * Stores the arguments of an intercepted uploadBits call so AspectJ around advice can resume the
 * body later.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.MediatorUploadParam;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure9
  extends AroundClosure
{
  public CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure9(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // Uses the saved state, ignoring the run argument; the order must be mediator,
    // MediatorUploadParam, ReturnValueCompletion, join point, or a cast fails. Always returns
    // null.
    CephPrimaryToImageStoreBackupStorageMediatorImpl.uploadBits_aroundBody8((CephPrimaryToImageStoreBackupStorageMediatorImpl)state[0], (MediatorUploadParam)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);return null;
  }
}
