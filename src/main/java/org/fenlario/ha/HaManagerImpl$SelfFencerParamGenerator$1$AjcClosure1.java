/*
 * Around closure that the transaction advice calls to run callBody on the callable found in the
 * first element of args.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$SelfFencerParamGenerator$1$AjcClosure1 extends AroundClosure {
   public HaManagerImpl$SelfFencerParamGenerator$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return HaManagerImpl$SelfFencerParamGenerator$1.callBody((HaManagerImpl$SelfFencerParamGenerator$1)args[0]);
   }
}
