/*
 * Closure whose run calls fail_aroundBody4, the body that forwards the error to the wrapped
 * completion, passing the error code taken from state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$7$AjcClosure5 extends AroundClosure {
   public ZsesKvmBackend$7$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$7.fail_aroundBody4((ZsesKvmBackend$7)args[0], (ErrorCode)state[1]);
      return null;
   }
}
