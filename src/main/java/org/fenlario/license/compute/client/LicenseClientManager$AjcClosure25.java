/*
 * Around closure that lets the advice on lambda$5 proceed into lambda$5_aroundBody24, carrying a
 * sync context, a completion and an error code.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure25 extends AroundClosure {
    public LicenseClientManager$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds five slots in order: manager, LicenseClientManager$1SyncContext, completion,
        // ErrorCode and join point; the casts depend on that order, and null is returned because
        // the body is void.
        Object[] state = super.state;
        LicenseClientManager.lambda$5_aroundBody24(
                (LicenseClientManager) state[0],
                (LicenseClientManager$1SyncContext) state[1],
                (org.fenlario.header.core.Completion) state[2],
                (org.fenlario.header.errorcode.ErrorCode) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
