/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$2.success_aroundBody2 with the
 * callback from args[0] and the APIGetLicenseAuthorizedCapacityReply cast from stored-state slot
 * 1. It always returns null, and a mistyped slot throws ClassCastException.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;

public class NormalLicenseAuthorizedNode$2$AjcClosure3 extends AroundClosure {
    public NormalLicenseAuthorizedNode$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$2.success_aroundBody2((NormalLicenseAuthorizedNode$2) args[0], (APIGetLicenseAuthorizedCapacityReply) state[1]);
        return null;
    }
}
