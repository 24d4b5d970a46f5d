/*
 * Closure that lets around advice run deleteBits_aroundBody16. It reads the backend, two strings,
 * a Completion and the join point from state[0] through state[4] and returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ZsesKvmBackend$AjcClosure17 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure17(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.deleteBits_aroundBody16((ZsesKvmBackend)state[0], (String)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
