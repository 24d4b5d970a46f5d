package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the around advice run the done-handler body later, with the data map from
 * state slot 1.
 */
public class ZsesKvmBackend$6$3$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$6$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$6$3.handle_aroundBody0((ZsesKvmBackend$6$3)args[0], (Map)state[1]);
      return null;
   }
}
