package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;

// runs the success body of NormalLicenseAuthorizedNode$3 with the event kept in the closure state
public class NormalLicenseAuthorizedNode$3$AjcClosure1 extends AroundClosure {
    /**
     * Keeps the array given here as state; slot 1 must hold the withdraw event.
     */
    public NormalLicenseAuthorizedNode$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The instance comes from the run arguments, while the event is read from slot 1 of the
        // stored state.
        NormalLicenseAuthorizedNode$3.success_aroundBody0((NormalLicenseAuthorizedNode$3) args[0], (APIWithdrawLicenseCapacityApplicationEvent)((Object[])super.state)[1]);
        return null;
    }
}
