/*
 * Innermost closure for NormalLicenseAuthorizedNode$5.fail, run by CompletionSingleCallAspect's
 * around advice. It passes the completion and the captured ErrorCode to handleFail.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class NormalLicenseAuthorizedNode$5$AjcClosure5
extends AroundClosure {
    public NormalLicenseAuthorizedNode$5$AjcClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$5.handleFail((NormalLicenseAuthorizedNode$5)os[0], (ErrorCode)state[1]);
        return null;
    }
}
