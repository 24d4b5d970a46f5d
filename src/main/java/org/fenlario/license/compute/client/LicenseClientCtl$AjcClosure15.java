/*
 * Resumes LicenseClientCtl's capacity request for AspectJ around advice by passing the six values
 * captured in state to the static body method.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;

public class LicenseClientCtl$AjcClosure15 extends AroundClosure {
    public LicenseClientCtl$AjcClosure15(Object[]args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The order is message, two Strings, completion, then JoinPoint, and a wrong type in any
        // slot throws ClassCastException.
        LicenseClientCtl.requestLicenseCapacity_aroundBody14((LicenseClientCtl)state[0], (APIRequestLicenseCapacityMsg)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
