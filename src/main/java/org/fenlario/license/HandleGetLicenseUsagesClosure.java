/*
 * Around-advice closure that casts its three captured state slots to the manager, the usages
 * request message and the join point, then invokes handleGetLicenseUsagesBody.
 */
package org.fenlario.license;

public class HandleGetLicenseUsagesClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HandleGetLicenseUsagesClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.LicenseManagerImpl.handleGetLicenseUsagesBody((org.fenlario.license.LicenseManagerImpl) state[0], (org.fenlario.license.api.usage.APIGetLicenseUsagesMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
