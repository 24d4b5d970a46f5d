/*
 * Closure the single-call advice proceeds through on failure.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$1$1$AjcClosure5 extends AroundClosure {
    public NormalLicenseAuthorizedNode$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the first element of the array passed to run, and the error code
        // from slot 1 of the array kept at construction.
        NormalLicenseAuthorizedNode$1$1.fail_aroundBody4((NormalLicenseAuthorizedNode$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }

}
