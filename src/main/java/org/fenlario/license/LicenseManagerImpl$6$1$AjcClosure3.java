/*
 * The async-backup advice is given this closure on success. Its run enters success_aroundBody2,
 * which wraps the real body in the single-call advice.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$6$1$AjcClosure3 extends AroundClosure {
   public LicenseManagerImpl$6$1$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6$1.success_aroundBody2((LicenseManagerImpl$6$1)os[0]);
      return null;
   }
}
