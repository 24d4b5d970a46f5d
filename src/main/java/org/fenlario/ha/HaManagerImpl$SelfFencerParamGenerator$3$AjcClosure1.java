/*
 * Around closure that the exception-safe advice calls to run runBody on the Runnable kept in the
 * first state slot; it always returns null.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$SelfFencerParamGenerator$3$AjcClosure1 extends AroundClosure {
   public HaManagerImpl$SelfFencerParamGenerator$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HaManagerImpl$SelfFencerParamGenerator$3.runBody((HaManagerImpl$SelfFencerParamGenerator$3)state[0]);
      return null;
   }
}
