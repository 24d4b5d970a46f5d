/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$18.fail_aroundBody4 and returns
 * null. It passes the callback from args[0] and the ErrorCode cast from slot 1 of the stored
 * state.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$18$AjcClosure5 extends AroundClosure {
    public NormalLicenseAuthorizedNode$18$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$18.fail_aroundBody4((NormalLicenseAuthorizedNode$18) args[0], (ErrorCode) state[1]);
        return null;
    }
}
