/*
 * Wraps TrialExtLicenseInfo's init body as an AspectJ around-closure, so advice can invoke it
 * later through run.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$TrialExtLicenseInfo$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$TrialExtLicenseInfo$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // args[0] must be the TrialExtLicenseInfo instance, and null is always returned.
        LicenseManagerImpl.TrialExtLicenseInfo.init_aroundBody0((LicenseManagerImpl.TrialExtLicenseInfo) args[0]);
        return null;
    }
}
