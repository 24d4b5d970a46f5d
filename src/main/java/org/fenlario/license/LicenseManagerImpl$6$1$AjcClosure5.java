/*
 * This is the innermost failure closure. It calls fail_aroundBody4 with the target from the run
 * arguments and the error code from captured state index 1.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$6$1$AjcClosure5 extends AroundClosure {
   public LicenseManagerImpl$6$1$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6$1.fail_aroundBody4((LicenseManagerImpl$6$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
