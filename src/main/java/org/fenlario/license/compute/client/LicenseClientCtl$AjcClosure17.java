/*
 * Resumes LicenseClientCtl's withdrawal of a capacity application for AspectJ around advice,
 * passing six captured state values to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;

public class LicenseClientCtl$AjcClosure17 extends AroundClosure {
    public LicenseClientCtl$AjcClosure17(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts cannot tell the two String slots apart, so swapping them reaches the body
        // unnoticed, while other mismatches throw ClassCastException.
        LicenseClientCtl.withdrawLicenseCapacity_aroundBody16((LicenseClientCtl)state[0], (APIWithdrawLicenseCapacityApplicationMsg)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
