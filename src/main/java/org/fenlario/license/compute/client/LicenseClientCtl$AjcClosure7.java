/*
 * Resumes the two-String variant of license-server verification for AspectJ around advice, sending
 * its six state values to a separate static body from the five-slot variant.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIVerifyLicenseServerMsg;

public class LicenseClientCtl$AjcClosure7 extends AroundClosure {
    public LicenseClientCtl$AjcClosure7(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // A slot of the wrong type throws ClassCastException before the body runs.
        LicenseClientCtl.verifyLicenseServer_aroundBody6((LicenseClientCtl)state[0], (APIVerifyLicenseServerMsg)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
