/*
 * Closure used by success; its run calls success_aroundBody2, which wraps the real body in a
 * further closure for CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$7$AjcClosure3 extends AroundClosure {
   public ZsesKvmBackend$7$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend$7.success_aroundBody2((ZsesKvmBackend$7)args[0], (ZsesKvmBackend.AgentResponse)state[1]);
      return null;
   }
}
