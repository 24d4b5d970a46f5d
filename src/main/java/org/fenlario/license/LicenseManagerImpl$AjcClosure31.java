/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIGetLicenseCapabilitiesMsg and JoinPoint, calls handle_aroundBody30 with them, and returns
 * null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure31 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure31(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody30((LicenseManagerImpl) state[0], (APIGetLicenseCapabilitiesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
