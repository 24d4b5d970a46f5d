/*
 * Adapts the per-VM flatten step for AsyncSafeAspect around advice: all four values, including the
 * flow and the join point, come from the state array captured at construction rather than from the
 * run arguments.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;

public class MevocoManagerImpl$51$4$AjcClosure1 extends AroundClosure {
   public MevocoManagerImpl$51$4$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$51$4.lambda$0_aroundBody0((MevocoManagerImpl$51$4)state[0], (CloneVmInstanceInventory)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
