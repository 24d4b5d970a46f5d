/*
 * Failure closure for the async-backup advice. Run takes the completion from args[0] and the error
 * code from captured state[1], then calls fail_aroundBody6, which adds the single-call layer.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$13$1$AjcClosure7 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13$1.fail_aroundBody6((NormalLicenseAuthorizedNode$13$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
