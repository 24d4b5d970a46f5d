/*
 * Around closure whose run ignores its argument and reads five slots from this.state, in order
 * LicenseManagerImpl, a raw List, a String, WhileCompletion and JoinPoint, passing them to
 * lambda$7_aroundBody60; returns null.
 */
package org.fenlario.license;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class LicenseManagerImpl$AjcClosure61 extends AroundClosure {

    public LicenseManagerImpl$AjcClosure61(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LicenseManagerImpl.lambda$7_aroundBody60((LicenseManagerImpl) state[0], (List) state[1], (String) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
