/*
 * Around closure that the async safe aspect runs when it proceeds; it unpacks the five-slot state
 * array built by updateSession and calls the per-session body.
 */
package org.fenlario.license;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.license.entity.AdditionSession;

public class LicenseManagerImpl$13$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match updateSession (flow, context, session, loop completion, join
        // point), or a cast here fails with ClassCastException.
        LicenseManagerImpl$13.lambda$0_aroundBody0((LicenseManagerImpl$13) state[0],
                (LicenseManagerImpl.UpdateLicenseContext) state[1], (AdditionSession) state[2],
                (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
