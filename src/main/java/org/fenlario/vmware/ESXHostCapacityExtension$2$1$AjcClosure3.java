/*
 * Around-closure that runs success_aroundBody2 for the completion in args[0], wrapping the
 * trigger-advancing body in CompletionSingleCallAspect advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHostCapacityExtension$2$1$AjcClosure3 extends AroundClosure {
   public ESXHostCapacityExtension$2$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension$2$1.success_aroundBody2((ESXHostCapacityExtension$2$1)args[0]);
      return null;
   }
}
