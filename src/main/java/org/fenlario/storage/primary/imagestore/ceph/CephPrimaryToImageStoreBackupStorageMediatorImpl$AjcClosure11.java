/*
 * Stores the arguments of an intercepted access$5 call so AspectJ around advice can resume that
 * body later.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure11
  extends AroundClosure
{
  public CephPrimaryToImageStoreBackupStorageMediatorImpl$AjcClosure11(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // Uses the saved state, ignoring the run argument; the order must be mediator, String,
    // completion, join point, or a cast fails. Returns null.
    CephPrimaryToImageStoreBackupStorageMediatorImpl.access$5_aroundBody10((CephPrimaryToImageStoreBackupStorageMediatorImpl)state[0], (String)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);return null;
  }
}
