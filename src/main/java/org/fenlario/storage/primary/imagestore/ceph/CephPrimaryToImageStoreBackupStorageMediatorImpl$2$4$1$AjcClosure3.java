/*
 * Outer success closure. The async backup aspect runs it to call success_aroundBody2, which wraps
 * the real body in the single-call aspect; the callback comes from the arguments and the value
 * from state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure3 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1.success_aroundBody2((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1)args[0], state[1]);
      return null;
   }
}
