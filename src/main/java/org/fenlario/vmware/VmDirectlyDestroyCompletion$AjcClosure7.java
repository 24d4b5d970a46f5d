/*
 * Outer fail closure. run takes the completion from args[0] and the ErrorCode from constructor
 * slot 1, then calls fail_aroundBody6, which enters CompletionSingleCallAspect's around advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmDirectlyDestroyCompletion$AjcClosure7 extends AroundClosure {
    public VmDirectlyDestroyCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmDirectlyDestroyCompletion.fail_aroundBody6((VmDirectlyDestroyCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
