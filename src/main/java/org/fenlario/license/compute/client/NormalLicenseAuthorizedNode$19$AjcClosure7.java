/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$19.fail_aroundBody6 with the
 * callback from args[0] and the ErrorCode from stored-state slot 1. That method wraps the failure
 * body for the single-call advice.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$19$AjcClosure7 extends AroundClosure {
    public NormalLicenseAuthorizedNode$19$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$19.fail_aroundBody6((NormalLicenseAuthorizedNode$19) args[0], (ErrorCode) state[1]);
        return null;
    }
}
