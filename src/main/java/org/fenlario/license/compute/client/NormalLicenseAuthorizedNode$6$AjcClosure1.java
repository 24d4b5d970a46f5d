/*
 * Closure that AsyncBackupAspect's around advice runs to reach
 * NormalLicenseAuthorizedNode$6.handleDone. The completion comes from element 0 of the passed
 * array, and the ErrorCodeList from element 1 of the captured state.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class NormalLicenseAuthorizedNode$6$AjcClosure1
extends AroundClosure {
    public NormalLicenseAuthorizedNode$6$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$6.handleDone((NormalLicenseAuthorizedNode$6)os[0], (ErrorCodeList)state[1]);
        return null;
    }
}
