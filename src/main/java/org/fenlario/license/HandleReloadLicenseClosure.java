/*
 * Around-advice closure that casts its three captured state slots to the manager, the reload
 * message and the join point, then invokes handleReloadLicenseBody.
 */
package org.fenlario.license;

public class HandleReloadLicenseClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HandleReloadLicenseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.LicenseManagerImpl.handleReloadLicenseBody((org.fenlario.license.LicenseManagerImpl) state[0], (org.fenlario.license.ReloadLicenseMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
