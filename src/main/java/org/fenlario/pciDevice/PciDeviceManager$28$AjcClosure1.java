/*
 * Closure for AsyncSafeAspect's around advice on one reattach send. run unpacks state slots 0 to 3
 * (flow, inventory, completion, join point) and calls lambda$0_aroundBody0.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class PciDeviceManager$28$AjcClosure1 extends AroundClosure {
   public PciDeviceManager$28$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      PciDeviceManager$28.lambda$0_aroundBody0((PciDeviceManager$28)state[0], (PciDeviceInventory)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
