package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// runs the fail body of NormalLicenseAuthorizedNode$2 with the error code kept in the closure state
public class NormalLicenseAuthorizedNode$2$AjcClosure5 extends AroundClosure {
    /**
     * Holds the array given at construction as the closure state; run reads only slot 1 of it.
     */
    public NormalLicenseAuthorizedNode$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The instance comes from the run arguments, while the error code is read from slot 1 of
        // the stored state.
        NormalLicenseAuthorizedNode$2.fail_aroundBody4((NormalLicenseAuthorizedNode$2) args[0], (ErrorCode)((Object[])super.state)[1]);
        return null;
    }
}
