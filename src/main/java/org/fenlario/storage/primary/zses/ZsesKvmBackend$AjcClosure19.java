/*
 * Closure that lets around advice run httpCall_aroundBody18. It passes the backend, two strings,
 * the agent command, the response class, the completion and the join point from state[0] through
 * state[6].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ZsesKvmBackend$AjcClosure19 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure19(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.httpCall_aroundBody18((ZsesKvmBackend)state[0], (String)state[1], (String)state[2], (ZsesKvmBackend.AgentCommand)state[3], (Class)state[4], (ReturnValueCompletion)state[5], (JoinPoint)state[6]);
      return null;
   }
}
