/*
 * Around-advice closure for NormalLicenseAuthorizedNode$12's success path; when the advice
 * proceeds, run hands the callback from the first given argument and the
 * APIVerifyLicenseServerEvent from stored slot 1 to success_aroundBody2.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

public class NormalLicenseAuthorizedNode$12$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$12.success_aroundBody2((NormalLicenseAuthorizedNode$12) args[0], (APIVerifyLicenseServerEvent) state[1]);
        return null;
    }

}
