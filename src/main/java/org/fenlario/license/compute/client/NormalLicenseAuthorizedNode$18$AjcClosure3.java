/*
 * Around-advice closure that runs NormalLicenseAuthorizedNode$18.success_aroundBody2, which passes
 * the success body on to the single-call advice. It uses only args[0] and returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$18$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$18$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$18.success_aroundBody2((NormalLicenseAuthorizedNode$18) args[0]);
        return null;
    }
}
