/*
 * Closure whose run calls success_aroundBody0, the body that builds the capacity usage, passing
 * the completion from args[0] and the response from state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$7$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$7$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$7.success_aroundBody0((ZsesKvmBackend$7)args[0], (ZsesKvmBackend.AgentResponse)state[1]);
      return null;
   }
}
