/*
 * Around closure that lets the advice on access$5, the method LicenseClientManager$5 uses to
 * notify peers, proceed into access$5_aroundBody20.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure21 extends AroundClosure {
    public LicenseClientManager$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, the completion and the join point in slots 0 to 2; null is
        // returned because the body is void.
        Object[] state = super.state;
        LicenseClientManager.access$5_aroundBody20(
                (LicenseClientManager) state[0],
                (org.fenlario.header.core.Completion) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
