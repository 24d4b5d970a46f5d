/*
 * Closure that AsyncBackupAspect advice invokes to resume the fail call of
 * NormalLicenseAuthorizedNode$3.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// hands the fail call of NormalLicenseAuthorizedNode$3 on to the single-call aspect
public class NormalLicenseAuthorizedNode$3$AjcClosure7 extends AroundClosure {
    public NormalLicenseAuthorizedNode$3$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The receiver comes from the run arguments, while the error code comes from index 1 of
        // the stored state array.
        NormalLicenseAuthorizedNode$3.fail_aroundBody6((NormalLicenseAuthorizedNode$3) args[0], (ErrorCode)((Object[])super.state)[1]);
        return null;
    }
}
