/*
 * Closure that lets AsyncBackupAspect's around advice run the failure body of ZsesKvmBackend$6$4.
 * It takes the handler from args[0] and the error code and data from state[1] and state[2].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$6$4$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$6$4$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$6$4.handle_aroundBody0((ZsesKvmBackend$6$4)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
