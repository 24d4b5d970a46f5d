/*
 * The async-backup advice proceeds through this closure on success. Its run casts the first
 * argument to LicenseManagerImpl$4 and enters success_aroundBody2, the single-call layer.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$4$AjcClosure3 extends AroundClosure {
   public LicenseManagerImpl$4$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$4.success_aroundBody2((LicenseManagerImpl$4)os[0]);
      return null;
   }
}
