/*
 * Around closure that lets the advice on clientUnregisterServer proceed into
 * clientUnregisterServer_aroundBody14 with the stored arguments.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$AjcClosure15 extends AroundClosure {
    public LicenseClientManager$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds the boolean argument boxed as an Object, so Conversions.booleanValue
        // unboxes it; slots 0, 2 and 3 are the manager, completion and join point.
        Object[] state = super.state;
        LicenseClientManager.clientUnregisterServer_aroundBody14(
                (LicenseClientManager) state[0],
                org.aspectj.runtime.internal.Conversions.booleanValue(state[1]),
                (org.fenlario.header.core.Completion) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
