/*
 * Async-backup closure on success. Run casts args[0] to NormalLicenseAuthorizedNode$14 and calls
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$14$AjcClosure3 extends AroundClosure {
   public NormalLicenseAuthorizedNode$14$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$14.success_aroundBody2((NormalLicenseAuthorizedNode$14)args[0]);
      return null;
   }
}
