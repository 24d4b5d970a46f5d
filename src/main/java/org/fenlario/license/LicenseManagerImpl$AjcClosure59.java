/*
 * Around closure whose run ignores its argument and reads six slots from this.state, in order
 * LicenseManagerImpl, APIGetLicenseInfoMsg, APIGetLicenseInfoReply, AdditionSession,
 * WhileCompletion and JoinPoint, passing them to lambda$6_aroundBody58; it always returns null.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.license.entity.AdditionSession;

public class LicenseManagerImpl$AjcClosure59 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure59(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.lambda$6_aroundBody58((LicenseManagerImpl) state[0], (APIGetLicenseInfoMsg) state[1], (APIGetLicenseInfoReply) state[2], (AdditionSession) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
