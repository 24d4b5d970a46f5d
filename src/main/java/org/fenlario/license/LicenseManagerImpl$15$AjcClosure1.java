/*
 * Around closure that calls the done-handler body of LicenseManagerImpl$15, taking the handler
 * from the run arguments and the data map from stored state.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$15$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$15$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseManagerImpl$15.handle_aroundBody0((LicenseManagerImpl$15) args[0], (Map) state[1]);
        return null;
    }
}
