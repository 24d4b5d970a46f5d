/*
 * Runs fail_aroundBody4 with the completion in args[0] and the error code in state[1]; that body
 * logs a warning and replies with the error.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$17$AjcClosure5 extends AroundClosure {
   public ZsesKvmBackend$17$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$17.fail_aroundBody4((ZsesKvmBackend$17)args[0], (ErrorCode)state[1]);
      return null;
   }
}
