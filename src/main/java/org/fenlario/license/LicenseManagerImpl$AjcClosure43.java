/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIRegisterLicenseRequestedApplicationMsg and JoinPoint, calls handle_aroundBody42 with them,
 * and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure43 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure43(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody42((LicenseManagerImpl) state[0], (APIRegisterLicenseRequestedApplicationMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
