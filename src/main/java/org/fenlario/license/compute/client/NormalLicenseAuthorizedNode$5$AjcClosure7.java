/*
 * Outer closure for NormalLicenseAuthorizedNode$5.fail, run by AsyncBackupAspect's around advice.
 * It calls handleFailCall, which wraps the innermost closure.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$5$AjcClosure7
extends AroundClosure {
    public NormalLicenseAuthorizedNode$5$AjcClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$5.handleFailCall((NormalLicenseAuthorizedNode$5)os[0], (ErrorCode)state[1]);
        return null;
    }
}
