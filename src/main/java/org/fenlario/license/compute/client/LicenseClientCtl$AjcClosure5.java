/*
 * Resumes the one-String variant of LicenseClientCtl's license-server verification for AspectJ
 * around advice, passing five state values to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIVerifyLicenseServerMsg;

public class LicenseClientCtl$AjcClosure5 extends AroundClosure {
    public LicenseClientCtl$AjcClosure5(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state array needs five slots: a shorter array throws ArrayIndexOutOfBoundsException,
        // and a mistyped one throws ClassCastException.
        LicenseClientCtl.verifyLicenseServer_aroundBody4((LicenseClientCtl)state[0], (APIVerifyLicenseServerMsg)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
