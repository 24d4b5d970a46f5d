/*
 * Around-advice closure that runs NormalLicenseAuthorizedNode$19.success_aroundBody0 on the
 * callback at args[0]. It ignores the stored state it reads and always returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$19$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$19.success_aroundBody0((NormalLicenseAuthorizedNode$19) args[0]);
        return null;
    }
}
