/*
 * Around closure that calls the done body of LicenseManagerImpl$19, taking the completion from the
 * run arguments and the error list from stored state slot one.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class LicenseManagerImpl$19$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$19$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseManagerImpl$19.done_aroundBody0((LicenseManagerImpl$19) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
