/*
 * Runs success_aroundBody0 with the completion from args[0] and the cache inventory from state[1];
 * that body logs, fills the install path and replies.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class ZsesKvmBackend$17$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$17$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$17.success_aroundBody0((ZsesKvmBackend$17)args[0], (ImageCacheInventory)state[1]);
      return null;
   }
}
