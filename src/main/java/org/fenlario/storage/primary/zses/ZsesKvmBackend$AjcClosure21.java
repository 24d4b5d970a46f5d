/*
 * Closure that lets around advice run httpCall_aroundBody20. Its boolean argument sits boxed in
 * state[4] and is unboxed with Conversions.booleanValue; the other state entries are passed in
 * order, with the join point last.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class ZsesKvmBackend$AjcClosure21 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure21(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.httpCall_aroundBody20((ZsesKvmBackend)state[0], (String)state[1], (String)state[2], (ZsesKvmBackend.AgentCommand)state[3], Conversions.booleanValue(state[4]), (Class)state[5], (ReturnValueCompletion)state[6], (JoinPoint)state[7]);
      return null;
   }
}
