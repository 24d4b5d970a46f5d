/*
 * Stores the arguments of an intercepted access$7 download call so AspectJ around advice can
 * resume that body later.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.primary.MediatorDownloadParam;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure13
  extends AroundClosure
{
  public CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure13(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // Uses the saved state, ignoring the run argument; the order must be mediator,
    // MediatorDownloadParam, Completion, join point, or a cast fails. Always returns null.
    CephPrimaryToImageStoreBackupStorageMediatorImpl.access$7_aroundBody12((CephPrimaryToImageStoreBackupStorageMediatorImpl)state[0], (MediatorDownloadParam)state[1], (Completion)state[2], (JoinPoint)state[3]);return null;
  }
}
