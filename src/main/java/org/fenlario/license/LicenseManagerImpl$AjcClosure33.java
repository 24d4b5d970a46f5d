/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIGetLicenseInfoMsg and JoinPoint, calls handle_aroundBody32 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure33 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure33(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody32((LicenseManagerImpl) state[0], (APIGetLicenseInfoMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
