/*
 * Around-advice closure that runs NormalLicenseAuthorizedNode$18.success_aroundBody0 on the
 * callback at args[0]. The stored state is read but not used, and the result is always null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$18$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$18.success_aroundBody0((NormalLicenseAuthorizedNode$18) args[0]);
        return null;
    }
}
