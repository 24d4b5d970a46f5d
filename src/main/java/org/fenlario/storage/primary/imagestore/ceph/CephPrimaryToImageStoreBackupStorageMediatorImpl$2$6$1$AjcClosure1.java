/*
 * An around aspect runs this closure to call success_aroundBody0 on the object from the argument
 * array. It casts the captured second state entry to String.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$6$1$AjcClosure1 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$6$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$6$1.success_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$6$1)args[0], (String)state[1]);
      return null;
   }
}
