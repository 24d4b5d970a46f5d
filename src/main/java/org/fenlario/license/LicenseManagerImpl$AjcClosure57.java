/*
 * Around closure whose run ignores its argument and reads six slots from this.state, in order
 * LicenseManagerImpl, APIUpdateLicenseMsg, a raw Map, a String, WhileCompletion and JoinPoint,
 * passing them to lambda$5_aroundBody56; returns null.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class LicenseManagerImpl$AjcClosure57 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure57(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.lambda$5_aroundBody56((LicenseManagerImpl) state[0], (APIUpdateLicenseMsg) state[1], (Map) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
