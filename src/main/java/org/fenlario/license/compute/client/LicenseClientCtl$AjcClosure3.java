/*
 * Resumes LicenseClientCtl's registration of a requested application for AspectJ around advice,
 * passing six values captured in state to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationMsg;

public class LicenseClientCtl$AjcClosure3 extends AroundClosure {
    public LicenseClientCtl$AjcClosure3(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // It expects the message, two Strings, the completion and the JoinPoint in that order, and
        // a slot of the wrong type throws ClassCastException.
        LicenseClientCtl.registerLicenseRequestedApplication_aroundBody2((LicenseClientCtl)state[0], (APIRegisterLicenseRequestedApplicationMsg)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
