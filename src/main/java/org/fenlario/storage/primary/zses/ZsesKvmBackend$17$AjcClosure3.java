/*
 * Runs success_aroundBody2 with the completion in args[0] and the inventory in state[1], which
 * wraps the final body in the single-call advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class ZsesKvmBackend$17$AjcClosure3 extends AroundClosure {
   public ZsesKvmBackend$17$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$17.success_aroundBody2((ZsesKvmBackend$17)args[0], (ImageCacheInventory)state[1]);
      return null;
   }
}
