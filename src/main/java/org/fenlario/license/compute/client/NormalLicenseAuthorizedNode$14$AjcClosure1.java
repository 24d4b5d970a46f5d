/*
 * Single-call closure on success. Run casts args[0] to NormalLicenseAuthorizedNode$14 and calls
 * success_aroundBody0, which advances the trigger, then returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$14$AjcClosure1 extends AroundClosure {
   public NormalLicenseAuthorizedNode$14$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$14.success_aroundBody0((NormalLicenseAuthorizedNode$14)args[0]);
      return null;
   }
}
