/*
 * Around-advice closure that, when the single-call advice proceeds, runs the innermost success
 * body of NormalLicenseAuthorizedNode$1$1, which advances the chain and then reports success.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class NormalLicenseAuthorizedNode$1$1$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$1$1.success_aroundBody0((NormalLicenseAuthorizedNode$1$1) args[0]);
        return null;
    }

}
