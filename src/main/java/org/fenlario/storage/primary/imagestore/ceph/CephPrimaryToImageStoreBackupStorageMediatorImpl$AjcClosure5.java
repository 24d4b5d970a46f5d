/*
 * Stores the arguments of an intercepted download call so AspectJ around advice can resume the
 * body later.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure5
  extends AroundClosure
{
  public CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // Only three saved values are read: mediator, completion, join point, in that order, or a cast
    // fails. The run argument is ignored, and null is returned.
    CephPrimaryToImageStoreBackupStorageMediatorImpl.download_aroundBody4((CephPrimaryToImageStoreBackupStorageMediatorImpl)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);return null;
  }
}
