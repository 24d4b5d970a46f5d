/*
 * Around closure that lets the advice on LicenseClientManager's APISyncLicenseCapacityMsg handler
 * proceed into handle_aroundBody6.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure7 extends AroundClosure {
    public LicenseClientManager$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, the message and the join point in slots 0 to 2, matching the
        // casts; null is returned because the body is void.
        Object[] state = super.state;
        LicenseClientManager.handle_aroundBody6(
                (LicenseClientManager) state[0],
                (org.fenlario.license.api.server.APISyncLicenseCapacityMsg) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
