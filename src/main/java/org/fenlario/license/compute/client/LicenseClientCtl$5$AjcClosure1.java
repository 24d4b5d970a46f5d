/*
 * Around-advice closure that continues into LicenseClientCtl$5.success_aroundBody0, taking the
 * target from slot 0 of the array given to run and the reply from slot 1 of its captured state; it
 * always returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationEvent;

public class LicenseClientCtl$5$AjcClosure1 extends AroundClosure {
    public LicenseClientCtl$5$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$5.success_aroundBody0((LicenseClientCtl$5)os[0], (APIUnregisterLicenseRequestedApplicationEvent)state[1]);
        return null;
    }
}
