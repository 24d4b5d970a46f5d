/*
 * Innermost fail closure. run takes the completion from args[0] and the ErrorCode from constructor
 * slot 1, then calls VmDirectlyDestroyCompletion.fail_aroundBody4, which sets the error and sends
 * the reply.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmDirectlyDestroyCompletion$AjcClosure5 extends AroundClosure {
    public VmDirectlyDestroyCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmDirectlyDestroyCompletion.fail_aroundBody4((VmDirectlyDestroyCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
