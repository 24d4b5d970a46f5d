/*
 * Around-advice closure that continues into LicenseClientCtl$5.fail_aroundBody6, with the target
 * from run's array slot 0 and the ErrorCode from captured state slot 1; it returns null.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseClientCtl$5$AjcClosure7 extends AroundClosure {
    public LicenseClientCtl$5$AjcClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        LicenseClientCtl$5.fail_aroundBody6((LicenseClientCtl$5)os[0], (ErrorCode)state[1]);
        return null;
    }
}
