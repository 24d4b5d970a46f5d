/*
 * Runs fail_aroundBody6, the outer failure step wrapping the single-call advice, with the
 * completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$15$AjcClosure7 extends AroundClosure {
   public ZsesKvmBackend$15$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$15.fail_aroundBody6((ZsesKvmBackend$15)args[0], (ErrorCode)state[1]);
      return null;
   }
}
