/*
 * Around closure whose run ignores its argument and reads four slots from this.state, in order
 * LicenseManagerImpl, UpdateLicenseContext, Completion and JoinPoint, passing them to
 * doUpdateLocalUKeyLicense_aroundBody8; it always returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class LicenseManagerImpl$AjcClosure9 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure9(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.doUpdateLocalUKeyLicense_aroundBody8((LicenseManagerImpl) state[0], (LicenseManagerImpl.UpdateLicenseContext) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
