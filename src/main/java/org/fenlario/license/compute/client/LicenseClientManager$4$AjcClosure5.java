/*
 * Around closure whose run passes args[0], cast to LicenseClientManager$4, and the ErrorCode at
 * state[1] to fail_aroundBody4, then returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseClientManager$4$AjcClosure5 extends AroundClosure {
    public LicenseClientManager$4$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseClientManager$4.fail_aroundBody4((LicenseClientManager$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
