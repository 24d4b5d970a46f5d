/*
 * Around-advice closure into LicenseClientCtl$6.success_aroundBody2, which applies
 * CompletionSingleCallAspect; target from run's slot 0, capacity reply from state slot 1.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;

public class LicenseClientCtl$6$AjcClosure3 extends AroundClosure {
    public LicenseClientCtl$6$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$6.success_aroundBody2((LicenseClientCtl$6)os[0], (APIRequestLicenseCapacityEvent)state[1]);
        return null;
    }
}
