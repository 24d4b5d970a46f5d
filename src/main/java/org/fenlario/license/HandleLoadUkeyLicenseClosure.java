/*
 * Around-advice closure that casts its three captured state slots to the manager, the load message
 * and the join point, then invokes handleLoadUkeyLicenseBody.
 */
package org.fenlario.license;

public class HandleLoadUkeyLicenseClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HandleLoadUkeyLicenseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.LicenseManagerImpl.handleLoadUkeyLicenseBody((org.fenlario.license.LicenseManagerImpl) state[0], (org.fenlario.license.LoadUkeyLicenseMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
