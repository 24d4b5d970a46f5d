/*
 * Around-closure for AsyncSafeAspect that, on proceed, runs reportCapacity_aroundBody0 with the
 * extension, host, completion and join point read from captured state indices 0 to 3.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;

public class ESXHostCapacityExtension$AjcClosure1 extends AroundClosure {
   public ESXHostCapacityExtension$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension.reportCapacity_aroundBody0((ESXHostCapacityExtension)state[0], (HostInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
