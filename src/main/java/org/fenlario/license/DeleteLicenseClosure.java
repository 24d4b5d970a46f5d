/*
 * Around-advice closure whose run reads the manager, license string, completion and join point
 * from its captured state array and passes them to LicenseManagerImpl.deleteLicenseBody.
 */
package org.fenlario.license;

public class DeleteLicenseClosure extends org.aspectj.runtime.internal.AroundClosure {
    public DeleteLicenseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.LicenseManagerImpl.deleteLicenseBody((org.fenlario.license.LicenseManagerImpl) state[0], (java.lang.String) state[1], (org.fenlario.header.core.Completion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
