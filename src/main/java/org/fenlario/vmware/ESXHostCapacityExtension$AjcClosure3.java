/*
 * Around-closure for AsyncSafeAspect that, on proceed, runs access$0_aroundBody2 with the
 * extension, host, completion and join point from captured state, which then calls the private
 * reportCapacity.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;

public class ESXHostCapacityExtension$AjcClosure3 extends AroundClosure {
   public ESXHostCapacityExtension$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension.access$0_aroundBody2((ESXHostCapacityExtension)state[0], (HostInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
