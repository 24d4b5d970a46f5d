/*
 * Around-closure that CompletionSingleCallAspect receives from
 * LicenseClientManager$5$2.success_aroundBody2; running it executes the real success body.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$5$2$AjcClosure1 extends AroundClosure {
    public LicenseClientManager$5$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is taken from the run arguments.
        LicenseClientManager$5$2.success_aroundBody0((LicenseClientManager$5$2) args[0]);
        return null;
    }
}
