/*
 * Closure whose run casts args[0] to NormalLicenseAuthorizedNode$15, calls that class's static
 * success_aroundBody2, and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$15$AjcClosure3 extends AroundClosure {
   public NormalLicenseAuthorizedNode$15$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$15.success_aroundBody2((NormalLicenseAuthorizedNode$15)args[0]);
      return null;
   }
}
