/*
 * Single-call closure on failure. Run takes the completion from args[0] and the error code from
 * captured state[1], then calls fail_aroundBody4, which logs and continues.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$14$AjcClosure5 extends AroundClosure {
   public NormalLicenseAuthorizedNode$14$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$14.fail_aroundBody4((NormalLicenseAuthorizedNode$14)args[0], (ErrorCode)state[1]);
      return null;
   }
}
