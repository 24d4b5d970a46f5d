/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$2.success_aroundBody0 with the
 * callback from args[0] and the APIGetLicenseAuthorizedCapacityReply cast from stored-state slot
 * 1. It returns null, and the cast throws ClassCastException if that slot holds another type.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;

public class NormalLicenseAuthorizedNode$2$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$2.success_aroundBody0((NormalLicenseAuthorizedNode$2) args[0], (APIGetLicenseAuthorizedCapacityReply) state[1]);
        return null;
    }
}
