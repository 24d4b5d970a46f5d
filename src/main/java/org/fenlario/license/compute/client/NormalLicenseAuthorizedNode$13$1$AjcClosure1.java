/*
 * Closure for the success path of NormalLicenseAuthorizedNode$13$1. Run casts args[0] to that
 * completion, calls its innermost success_aroundBody0, and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$13$1$AjcClosure1 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13$1.success_aroundBody0((NormalLicenseAuthorizedNode$13$1)args[0]);
      return null;
   }
}
