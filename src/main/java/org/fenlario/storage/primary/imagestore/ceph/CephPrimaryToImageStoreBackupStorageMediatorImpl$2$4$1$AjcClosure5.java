/*
 * Innermost failure closure. The single-call aspect runs it to call fail_aroundBody4, which fails
 * the flow trigger; it casts the captured second state entry to ErrorCode and takes the callback
 * from the arguments.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure5 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1.fail_aroundBody4((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
