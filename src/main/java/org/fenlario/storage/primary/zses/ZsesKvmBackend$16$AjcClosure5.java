/*
 * Runs fail_aroundBody4 with the completion from args[0] and the error code from state[1], the
 * second slot given to the constructor; returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$16$AjcClosure5 extends AroundClosure {
   public ZsesKvmBackend$16$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$16.fail_aroundBody4((ZsesKvmBackend$16)args[0], (ErrorCode)state[1]);
      return null;
   }
}
