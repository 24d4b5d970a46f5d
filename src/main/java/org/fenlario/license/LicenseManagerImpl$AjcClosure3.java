/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * DeleteLicenseMsg and JoinPoint, calls handle_aroundBody2 with them, and returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure3 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure3(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody2((LicenseManagerImpl) state[0], (DeleteLicenseMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
