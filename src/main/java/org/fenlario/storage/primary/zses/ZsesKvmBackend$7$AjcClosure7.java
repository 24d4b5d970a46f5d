/*
 * Closure used by fail; its run calls fail_aroundBody6, which wraps fail_aroundBody4 in a further
 * closure handed to CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$7$AjcClosure7 extends AroundClosure {
   public ZsesKvmBackend$7$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$7.fail_aroundBody6((ZsesKvmBackend$7)args[0], (ErrorCode)state[1]);
      return null;
   }
}
