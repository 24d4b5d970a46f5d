/*
 * Around-advice closure: when the advice proceeds, it calls success_aroundBody0 on the completion
 * found in proceed argument 0, which finally calls trigger.next().
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$2$1$AjcClosure1 extends AroundClosure {

   public VMwareHelper$2$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper$2$1.success_aroundBody0((VMwareHelper$2$1)args[0]);
      return null;
   }
}
