/*
 * Closure the single-call advice proceeds through on failure; run takes the callback from the
 * first given argument and the error code from stored slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$10$AjcClosure5 extends AroundClosure {
    public NormalLicenseAuthorizedNode$10$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$10.fail_aroundBody4((NormalLicenseAuthorizedNode$10) args[0], (ErrorCode) state[1]);
        return null;
    }

}
