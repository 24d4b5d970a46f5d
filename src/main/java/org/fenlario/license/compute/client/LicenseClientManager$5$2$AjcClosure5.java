/*
 * Around-closure that CompletionSingleCallAspect receives from
 * LicenseClientManager$5$2.fail_aroundBody6; running it invokes the real failure body.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseClientManager$5$2$AjcClosure5 extends AroundClosure {
    public LicenseClientManager$5$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from the run arguments, while the error code comes from the
        // construction-time state.
        LicenseClientManager$5$2.fail_aroundBody4((LicenseClientManager$5$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
