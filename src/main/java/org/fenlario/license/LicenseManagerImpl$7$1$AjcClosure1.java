/*
 * This closure's run casts its first argument to LicenseManagerImpl$7$1 and calls that class's
 * static success_aroundBody0, then returns null.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$7$1$AjcClosure1 extends AroundClosure {
   public LicenseManagerImpl$7$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$7$1.success_aroundBody0((LicenseManagerImpl$7$1)os[0]);
      return null;
   }
}
