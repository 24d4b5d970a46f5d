/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$18.fail_aroundBody6 with the
 * callback from args[0] and the ErrorCode from stored-state slot 1. That method passes the failure
 * body on to the single-call advice.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$18$AjcClosure7 extends AroundClosure {
    public NormalLicenseAuthorizedNode$18$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$18.fail_aroundBody6((NormalLicenseAuthorizedNode$18) args[0], (ErrorCode) state[1]);
        return null;
    }
}
