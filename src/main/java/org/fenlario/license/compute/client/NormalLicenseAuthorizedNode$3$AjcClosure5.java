package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// runs the fail body of NormalLicenseAuthorizedNode$3 with the error code kept in the closure state
public class NormalLicenseAuthorizedNode$3$AjcClosure5 extends AroundClosure {
    /**
     * Keeps the array given here as state; slot 1 must hold the error code.
     */
    public NormalLicenseAuthorizedNode$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The instance comes from the run arguments, while the error code is read from slot 1 of
        // the stored state.
        NormalLicenseAuthorizedNode$3.fail_aroundBody4((NormalLicenseAuthorizedNode$3) args[0], (ErrorCode)((Object[])super.state)[1]);
        return null;
    }
}
