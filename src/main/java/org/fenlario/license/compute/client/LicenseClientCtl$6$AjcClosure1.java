/*
 * Around-advice closure into LicenseClientCtl$6.success_aroundBody0; target from run's array slot
 * 0, capacity reply from captured state slot 1, and the result is always null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;

public class LicenseClientCtl$6$AjcClosure1 extends AroundClosure {
    public LicenseClientCtl$6$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$6.success_aroundBody0((LicenseClientCtl$6)os[0], (APIRequestLicenseCapacityEvent)state[1]);
        return null;
    }
}
