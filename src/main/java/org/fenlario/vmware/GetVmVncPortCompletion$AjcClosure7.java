/*
 * Outer fail closure. run takes the completion from args[0] and the ErrorCode from constructor
 * slot 1, then calls fail_aroundBody6, which enters CompletionSingleCallAspect's around advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetVmVncPortCompletion$AjcClosure7 extends AroundClosure {
    public GetVmVncPortCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GetVmVncPortCompletion.fail_aroundBody6((GetVmVncPortCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
