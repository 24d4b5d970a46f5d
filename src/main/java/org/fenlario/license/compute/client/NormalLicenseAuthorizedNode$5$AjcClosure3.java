/*
 * Outer closure for NormalLicenseAuthorizedNode$5.success, run by AsyncBackupAspect's around
 * advice. It calls handleSuccessCall, which in turn wraps the innermost closure for
 * CompletionSingleCallAspect.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;

public class NormalLicenseAuthorizedNode$5$AjcClosure3
extends AroundClosure {
    public NormalLicenseAuthorizedNode$5$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$5.handleSuccessCall((NormalLicenseAuthorizedNode$5)os[0], (APIRequestLicenseCapacityEvent)state[1]);
        return null;
    }
}
