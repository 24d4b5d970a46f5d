/*
 * Around-advice closure that unpacks its captured state array and calls access$2_aroundBody4 with
 * the WaitingForResponse target, the completion and the join point, in that order.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class AbstractLicenseCtl$WaitingForResponse$AjcClosure5 extends AroundClosure {
    public AbstractLicenseCtl$WaitingForResponse$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The captured state is read; the args parameter is ignored.
        Object[] state = (Object[]) this.state;
        AbstractLicenseCtl.WaitingForResponse.access$2_aroundBody4((AbstractLicenseCtl.WaitingForResponse) state[0], (ReturnValueCompletion) state[1], (JoinPoint) state[2]);

        return null;
    }
}
