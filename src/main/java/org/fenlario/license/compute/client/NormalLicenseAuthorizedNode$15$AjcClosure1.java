/*
 * Closure whose run casts args[0] to NormalLicenseAuthorizedNode$15, calls that class's static
 * success_aroundBody0, and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$15$AjcClosure1 extends AroundClosure {
   public NormalLicenseAuthorizedNode$15$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$15.success_aroundBody0((NormalLicenseAuthorizedNode$15)args[0]);
      return null;
   }
}
