/*
 * Stores the arguments of an intercepted getDownloadCredential call so AspectJ around advice can
 * resume it later.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure1
  extends AroundClosure
{
  public CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // Reads the saved state, not the run argument, in the order mediator, String, completion, join
    // point; any other order fails its cast. Always returns null.
    CephPrimaryToImageStoreBackupStorageMediatorImpl.getDownloadCredential_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl)state[0], (String)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);return null;
  }
}
