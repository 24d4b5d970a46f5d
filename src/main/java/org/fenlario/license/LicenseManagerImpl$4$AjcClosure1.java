/*
 * This around-advice closure's run casts its first argument to LicenseManagerImpl$4 and calls
 * success_aroundBody0, which sends the reply.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$4$AjcClosure1 extends AroundClosure {
   public LicenseManagerImpl$4$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$4.success_aroundBody0((LicenseManagerImpl$4)os[0]);
      return null;
   }
}
