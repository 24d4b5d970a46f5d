/*
 * Closure the single-call advice proceeds through on success; run takes the callback from the
 * first given argument and the registration event from stored slot 1, then calls
 * success_aroundBody0 to record the app id and key.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;

public class NormalLicenseAuthorizedNode$10$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$10.success_aroundBody0((NormalLicenseAuthorizedNode$10) args[0], (APIRegisterLicenseRequestedApplicationEvent) state[1]);
        return null;
    }

}
