/*
 * Around-advice closure into LicenseClientCtl$7.success_aroundBody2, the
 * CompletionSingleCallAspect layer; the target comes from run's slot 0 and the withdraw reply from
 * state slot 1.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;

public class LicenseClientCtl$7$AjcClosure3 extends AroundClosure {
    public LicenseClientCtl$7$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$7.success_aroundBody2((LicenseClientCtl$7)os[0], (APIWithdrawLicenseCapacityApplicationEvent)state[1]);
        return null;
    }
}
