/*
 * Around closure whose run ignores its argument and reads four slots from this.state, in order
 * LicenseManagerImpl, a String, Completion and JoinPoint, passing them to
 * deleteLicenseByModule_aroundBody4; it always returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class LicenseManagerImpl$AjcClosure5 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure5(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.deleteLicenseByModule_aroundBody4((LicenseManagerImpl) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
