/*
 * Resumes LicenseClientCtl's unregistration of a requested application for AspectJ around advice,
 * passing six captured values to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationMsg;

public class LicenseClientCtl$AjcClosure9 extends AroundClosure {
    public LicenseClientCtl$AjcClosure9(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unlike the other closures, slot 4 holds a plain Completion rather than a
        // ReturnValueCompletion, and a slot of the wrong type throws ClassCastException.
        LicenseClientCtl.unregisterLicenseRequestedApplication_aroundBody8((LicenseClientCtl)state[0], (APIUnregisterLicenseRequestedApplicationMsg)state[1], (String)state[2], (String)state[3], (Completion)state[4], (JoinPoint)state[5]);
        // Proceeding always yields null.
        return null;
    }
}
