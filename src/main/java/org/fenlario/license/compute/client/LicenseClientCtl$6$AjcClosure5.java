/*
 * Around-advice closure into LicenseClientCtl$6.fail_aroundBody4; the target comes from run's slot
 * 0 and the ErrorCode from captured state slot 1.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseClientCtl$6$AjcClosure5 extends AroundClosure {
    public LicenseClientCtl$6$AjcClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$6.fail_aroundBody4((LicenseClientCtl$6)os[0], (ErrorCode)state[1]);
        return null;
    }
}
