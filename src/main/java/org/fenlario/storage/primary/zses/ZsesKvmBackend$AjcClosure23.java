/*
 * Closure that lets around advice run deleteBits_aroundBody22. Its boolean argument sits boxed in
 * state[3] and is unboxed with Conversions.booleanValue before the Completion and join point.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ZsesKvmBackend$AjcClosure23 extends AroundClosure {
   public ZsesKvmBackend$AjcClosure23(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ZsesKvmBackend.deleteBits_aroundBody22((ZsesKvmBackend)state[0], (String)state[1], (String)state[2], Conversions.booleanValue(state[3]), (Completion)state[4], (JoinPoint)state[5]);
      return null;
   }
}
