/*
 * Around closure whose run ignores its argument and reads four slots from this.state, in order
 * LicenseManagerImpl, AdditionSession, ReturnValueCompletion and JoinPoint, passing them to
 * generateAdditionalLicenseInfo_aroundBody46; it always returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.entity.AdditionSession;

public class LicenseManagerImpl$AjcClosure47 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure47(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.generateAdditionalLicenseInfo_aroundBody46((LicenseManagerImpl) state[0], (AdditionSession) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
