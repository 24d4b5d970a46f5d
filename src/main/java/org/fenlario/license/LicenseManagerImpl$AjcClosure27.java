/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * APIUpdateLicenseMsg and JoinPoint, calls handle_aroundBody26 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure27 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure27(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody26((LicenseManagerImpl) state[0], (APIUpdateLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
