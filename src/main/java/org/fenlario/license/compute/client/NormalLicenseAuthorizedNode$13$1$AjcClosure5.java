/*
 * Failure closure for the single-call advice. Run takes the completion from args[0] and the error
 * code from index 1 of the array captured at construction, then calls fail_aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$13$1$AjcClosure5 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13$1.fail_aroundBody4((NormalLicenseAuthorizedNode$13$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
