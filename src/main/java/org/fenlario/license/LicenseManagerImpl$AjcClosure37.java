/*
 * Around closure whose run ignores its argument, unpacks this.state as LicenseManagerImpl,
 * GetLocalLicenseUKeyStatusMsg and JoinPoint, calls handle_aroundBody36 with them, and returns
 * null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$AjcClosure37 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure37(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.handle_aroundBody36((LicenseManagerImpl) state[0], (GetLocalLicenseUKeyStatusMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
