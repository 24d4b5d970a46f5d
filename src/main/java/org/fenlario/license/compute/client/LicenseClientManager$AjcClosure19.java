/*
 * Around closure that lets the advice on access$2, the method LicenseClientManager$5 uses to start
 * a sync, proceed into access$2_aroundBody18.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure19 extends AroundClosure {
    public LicenseClientManager$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, the completion and the join point in slots 0 to 2; null is
        // returned because the body is void.
        Object[] state = super.state;
        LicenseClientManager.access$2_aroundBody18(
                (LicenseClientManager) state[0],
                (org.fenlario.header.core.Completion) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
