/*
 * Around-closure that runs LicenseClientManager$5.disableServerLicenseNodeIfNeeded_aroundBody0
 * when its advice proceeds.
 */
package org.fenlario.license.compute.client;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class LicenseClientManager$5$AjcClosure1 extends AroundClosure {
    public LicenseClientManager$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All three arguments come from the state array fixed at construction: the
        // LicenseClientManager$5 instance, the Completion and the JoinPoint.
        LicenseClientManager$5.disableServerLicenseNodeIfNeeded_aroundBody0((LicenseClientManager$5) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
