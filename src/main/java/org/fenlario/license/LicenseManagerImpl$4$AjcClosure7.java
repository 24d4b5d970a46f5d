/*
 * The async-backup advice proceeds through this closure on failure. Its run calls fail_aroundBody6
 * with the error code taken from captured state slot 1.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$4$AjcClosure7 extends AroundClosure {
   public LicenseManagerImpl$4$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$4.fail_aroundBody6((LicenseManagerImpl$4)os[0], (ErrorCode)state[1]);
      return null;
   }
}
