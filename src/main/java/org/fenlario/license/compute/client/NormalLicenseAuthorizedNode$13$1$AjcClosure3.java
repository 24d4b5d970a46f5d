/*
 * Closure given to the async-backup advice on success. Run casts args[0] to
 * NormalLicenseAuthorizedNode$13$1 and calls success_aroundBody2, which adds the single-call
 * layer, then returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$13$1$AjcClosure3 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13$1.success_aroundBody2((NormalLicenseAuthorizedNode$13$1)args[0]);
      return null;
   }
}
