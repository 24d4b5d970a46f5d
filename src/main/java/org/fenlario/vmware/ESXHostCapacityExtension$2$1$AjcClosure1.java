/*
 * Around-closure that, on proceed, runs success_aroundBody0 for the completion in args[0], which
 * advances the flow trigger with next.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHostCapacityExtension$2$1$AjcClosure1 extends AroundClosure {
   public ESXHostCapacityExtension$2$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension$2$1.success_aroundBody0((ESXHostCapacityExtension$2$1)args[0]);
      return null;
   }
}
