/*
 * Innermost closure for NormalLicenseAuthorizedNode$5.success, run by CompletionSingleCallAspect's
 * around advice. It passes the completion (array element 0) and the captured event (state element
 * 1) to handleSuccess.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;

public class NormalLicenseAuthorizedNode$5$AjcClosure1
extends AroundClosure {
    public NormalLicenseAuthorizedNode$5$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$5.handleSuccess((NormalLicenseAuthorizedNode$5)os[0], (APIRequestLicenseCapacityEvent)state[1]);
        return null;
    }
}
