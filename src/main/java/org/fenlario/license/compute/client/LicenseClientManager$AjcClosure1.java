/*
 * Around closure that lets the advice on LicenseClientManager's ReloadServerLicenseFromSnapshotMsg
 * handler proceed into handle_aroundBody0.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure1 extends AroundClosure {
    public LicenseClientManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the manager, the message and the join point in slots 0 to 2, matching the
        // casts; null is returned because the body is void.
        Object[] state = super.state;
        LicenseClientManager.handle_aroundBody0(
                (LicenseClientManager) state[0],
                (org.fenlario.license.message.server.ReloadServerLicenseFromSnapshotMsg) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
