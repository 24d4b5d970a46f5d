/*
 * Around-advice closure that runs NormalLicenseAuthorizedNode$19.success_aroundBody2, which wraps
 * the success body for the single-call advice. It uses only args[0] and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$19$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$19$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$19.success_aroundBody2((NormalLicenseAuthorizedNode$19) args[0]);
        return null;
    }
}
