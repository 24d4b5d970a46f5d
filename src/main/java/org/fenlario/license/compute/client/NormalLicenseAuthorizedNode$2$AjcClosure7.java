/*
 * Lets AsyncBackupAspect advice resume the fail call of NormalLicenseAuthorizedNode$2 by invoking
 * run on this closure.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// hands the fail call of NormalLicenseAuthorizedNode$2 on to the single-call aspect
public class NormalLicenseAuthorizedNode$2$AjcClosure7 extends AroundClosure {
    public NormalLicenseAuthorizedNode$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The receiver comes from the run arguments, but the error code comes from index 1 of the
        // stored state array, which fail builds as receiver then error code.
        NormalLicenseAuthorizedNode$2.fail_aroundBody6((NormalLicenseAuthorizedNode$2) args[0], (ErrorCode)((Object[])super.state)[1]);
        return null;
    }
}
