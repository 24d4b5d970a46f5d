/*
 * Around-closure passed from LicenseClientManager$5$1$1.fail() to AsyncBackupAspect; running it
 * proceeds to fail_aroundBody6.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseClientManager$5$1$1$AjcClosure7 extends AroundClosure {
    public LicenseClientManager$5$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The error code is read from state[1], the array built in fail().
        LicenseClientManager$5$1$1.fail_aroundBody6((LicenseClientManager$5$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
