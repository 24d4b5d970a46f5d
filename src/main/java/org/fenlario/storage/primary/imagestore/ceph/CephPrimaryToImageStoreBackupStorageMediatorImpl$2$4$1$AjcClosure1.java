/*
 * Innermost success closure. The single-call aspect runs it to call success_aroundBody0, which
 * moves the flow on, with the callback taken from the arguments and the value from captured state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure1 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1.success_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1)args[0], state[1]);
      return null;
   }
}
