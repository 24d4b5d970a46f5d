/*
 * Around closure whose run ignores its argument and reads four slots from this.state, in order
 * LicenseManagerImpl, UpdateLicenseContext, Completion and JoinPoint, passing them to
 * access$3_aroundBody50; it always returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class LicenseManagerImpl$AjcClosure51 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure51(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.access$3_aroundBody50((LicenseManagerImpl) state[0], (LicenseManagerImpl.UpdateLicenseContext) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
