/*
 * Closure that AsyncBackupAspect advice invokes to resume the success call of
 * NormalLicenseAuthorizedNode$3 for a withdraw-capacity event.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;

// hands the success call of NormalLicenseAuthorizedNode$3 on to the single-call aspect
public class NormalLicenseAuthorizedNode$3$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The receiver comes from the run arguments, but the event comes from index 1 of the
        // stored state array.
        NormalLicenseAuthorizedNode$3.success_aroundBody2((NormalLicenseAuthorizedNode$3) args[0], (APIWithdrawLicenseCapacityApplicationEvent)((Object[])super.state)[1]);
        return null;
    }
}
