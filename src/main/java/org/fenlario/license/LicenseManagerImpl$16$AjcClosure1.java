/*
 * Around closure that calls the error-handler body of LicenseManagerImpl$16, taking the handler
 * from the run arguments and the error code and data map from state slots one and two.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$16$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$16$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseManagerImpl$16.handle_aroundBody0((LicenseManagerImpl$16) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
