/*
 * Around closure for the local UKey update: it casts the captured state slots to the manager, the
 * update context, the completion and the join point, then calls updateLocalUKeyLicenseBody.
 */
package org.fenlario.license;

public class UpdateLocalUKeyLicenseClosure extends org.aspectj.runtime.internal.AroundClosure {
    public UpdateLocalUKeyLicenseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.LicenseManagerImpl.updateLocalUKeyLicenseBody((org.fenlario.license.LicenseManagerImpl) state[0], (org.fenlario.license.LicenseManagerImpl.UpdateLicenseContext) state[1], (org.fenlario.header.core.Completion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
