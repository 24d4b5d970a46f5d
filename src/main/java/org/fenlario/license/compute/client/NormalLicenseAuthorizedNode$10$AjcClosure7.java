/*
 * Closure the async-backup advice proceeds through from fail(errorCode); it passes the callback
 * and the error code from stored slot 1 to fail_aroundBody6, which adds the single-call layer.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$10$AjcClosure7 extends AroundClosure {
    public NormalLicenseAuthorizedNode$10$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$10.fail_aroundBody6((NormalLicenseAuthorizedNode$10) args[0], (ErrorCode) state[1]);
        return null;
    }

}
