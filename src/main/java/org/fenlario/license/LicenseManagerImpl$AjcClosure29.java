/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIReloadLicenseMsg and JoinPoint, calls handle_aroundBody28 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure29 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure29(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody28((LicenseManagerImpl) state[0], (APIReloadLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
