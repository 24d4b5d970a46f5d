/*
 * This is the innermost success closure. Its run casts the first argument to
 * LicenseManagerImpl$6$1 and calls success_aroundBody0, which replies and advances the chain.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$6$1$AjcClosure1 extends AroundClosure {
   public LicenseManagerImpl$6$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6$1.success_aroundBody0((LicenseManagerImpl$6$1)os[0]);
      return null;
   }
}
