/*
 * Around-advice closure that continues into
 * LicenseClientCtl.registerLicenseRequestedApplication_aroundBody0. Unlike the per-reply closures,
 * it reads all five arguments from its captured state: the controller, the
 * APIRegisterLicenseRequestedApplicationMsg, a String, the ReturnValueCompletion and the
 * JoinPoint. It always returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationMsg;

public class LicenseClientCtl$AjcClosure1 extends AroundClosure {
    public LicenseClientCtl$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl.registerLicenseRequestedApplication_aroundBody0((LicenseClientCtl)state[0], (APIRegisterLicenseRequestedApplicationMsg)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
