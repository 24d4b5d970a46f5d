/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIDeleteLicenseMsg and JoinPoint, calls handle_aroundBody24 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure25 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure25(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody24((LicenseManagerImpl) state[0], (APIDeleteLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
