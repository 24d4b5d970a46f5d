/*
 * Closure for AsyncSafeAspect's around advice on one detach send. run unpacks state slots 0 to 4
 * (flow, errs, inventory, completion, join point) and calls lambda$0_aroundBody0.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class PciDeviceManager$27$AjcClosure1 extends AroundClosure {
   public PciDeviceManager$27$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      PciDeviceManager$27.lambda$0_aroundBody0((PciDeviceManager$27)state[0], (List)state[1], (PciDeviceInventory)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
