/*
 * Closure the async-backup advice proceeds through from success(event); it forwards the callback
 * and the event stored at slot 1 to success_aroundBody2, which adds the single-call layer before
 * the real body.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;

public class NormalLicenseAuthorizedNode$10$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$10.success_aroundBody2((NormalLicenseAuthorizedNode$10) args[0], (APIRegisterLicenseRequestedApplicationEvent) state[1]);
        return null;
    }

}
