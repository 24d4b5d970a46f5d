/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * GetLicenseMsg and JoinPoint, calls handle_aroundBody44 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure45 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure45(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody44((LicenseManagerImpl) state[0], (GetLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
