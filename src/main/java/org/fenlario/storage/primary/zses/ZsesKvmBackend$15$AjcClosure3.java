/*
 * Runs success_aroundBody2 on the completion in args[0], the outer step that passes success
 * through the single-call advice before the reply is built.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesKvmBackend$15$AjcClosure3 extends AroundClosure {
   public ZsesKvmBackend$15$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      ZsesKvmBackend$15.success_aroundBody2((ZsesKvmBackend$15)args[0]);
      return null;
   }
}
