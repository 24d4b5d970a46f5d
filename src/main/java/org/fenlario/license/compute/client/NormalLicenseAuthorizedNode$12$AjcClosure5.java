/*
 * Around-advice closure for NormalLicenseAuthorizedNode$12's failure path; run passes the callback
 * from the first given argument and the error code from stored slot 1 to fail_aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$12$AjcClosure5 extends AroundClosure {
    public NormalLicenseAuthorizedNode$12$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$12.fail_aroundBody4((NormalLicenseAuthorizedNode$12) args[0], (ErrorCode) state[1]);
        return null;
    }

}
