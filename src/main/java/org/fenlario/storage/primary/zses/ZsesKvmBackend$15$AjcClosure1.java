/*
 * Runs success_aroundBody0 on the completion in args[0], the body that builds and delivers the
 * success reply; returns null since it is void.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$15$AjcClosure1 extends AroundClosure {
   public ZsesKvmBackend$15$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$15.success_aroundBody0((ZsesKvmBackend$15)args[0]);
      return null;
   }
}
