/*
 * Resumes LicenseClientCtl's authorized-capacity query for AspectJ around advice by passing the
 * five values held in state to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityMsg;

public class LicenseClientCtl$AjcClosure11 extends AroundClosure {
    public LicenseClientCtl$AjcClosure11(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slot order is fixed, and a mismatched array throws ClassCastException here.
        LicenseClientCtl.getLicenseAuthorizedCapacity_aroundBody10((LicenseClientCtl)state[0], (APIGetLicenseAuthorizedCapacityMsg)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        // Proceeding always yields null.
        return null;
    }
}
