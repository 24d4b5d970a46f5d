/*
 * Around-advice closure that calls MevocoHostManagerImpl$42.success_aroundBody2 with the instance
 * at index 0 of run's argument array.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$42$AjcClosure3 extends AroundClosure {
   public MevocoHostManagerImpl$42$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$42.success_aroundBody2((MevocoHostManagerImpl$42)args[0]);
      return null;
   }
}
