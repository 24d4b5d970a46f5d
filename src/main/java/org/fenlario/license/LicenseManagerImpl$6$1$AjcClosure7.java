/*
 * This is the outer failure closure for the async-backup advice. Its run forwards the target, plus
 * the error code held at captured state index 1, to fail_aroundBody6.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$6$1$AjcClosure7 extends AroundClosure {
   public LicenseManagerImpl$6$1$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6$1.fail_aroundBody6((LicenseManagerImpl$6$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
