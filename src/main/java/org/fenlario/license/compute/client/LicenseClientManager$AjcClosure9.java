/*
 * Around closure that lets the advice on syncLicenseCapacity proceed into
 * syncLicenseCapacity_aroundBody8 with the stored completion.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure9 extends AroundClosure {
    public LicenseClientManager$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, the completion and the join point in slots 0 to 2; null is
        // returned because the body is void.
        Object[] state = super.state;
        LicenseClientManager.syncLicenseCapacity_aroundBody8(
                (LicenseClientManager) state[0],
                (org.fenlario.header.core.Completion) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
