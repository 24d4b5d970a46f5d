/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * UpdateLicenseMsg and JoinPoint, calls handle_aroundBody6 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure7 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure7(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody6((LicenseManagerImpl) state[0], (UpdateLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
