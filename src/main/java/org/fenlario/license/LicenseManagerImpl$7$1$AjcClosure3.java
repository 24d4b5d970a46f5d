/*
 * This closure's run casts its first argument to LicenseManagerImpl$7$1 and calls its static
 * success_aroundBody2. It returns null because the target method has no result.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$7$1$AjcClosure3 extends AroundClosure {
   public LicenseManagerImpl$7$1$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$7$1.success_aroundBody2((LicenseManagerImpl$7$1)os[0]);
      return null;
   }
}
