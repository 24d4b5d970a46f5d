/*
 * Outer failure closure. The async backup aspect runs it to call fail_aroundBody6, which then
 * wraps the real failure body in the single-call aspect; the ErrorCode comes from captured state.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure7 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1.fail_aroundBody6((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
