/*
 * Resumes the authorized-capacity query variant that takes two String arguments, passing six state
 * values to LicenseClientCtl's static body method for AspectJ around advice.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityMsg;

public class LicenseClientCtl$AjcClosure13 extends AroundClosure {
    public LicenseClientCtl$AjcClosure13(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Both String slots sit between the message and the completion, and a slot of the wrong
        // type throws ClassCastException.
        LicenseClientCtl.getLicenseAuthorizedCapacity_aroundBody12((LicenseClientCtl)state[0], (APIGetLicenseAuthorizedCapacityMsg)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
