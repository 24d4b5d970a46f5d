/*
 * Lets CompletionSingleCallAspect's around advice run the failure path: run calls publishFailure
 * with the completion from its argument and the stored error code.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CleanupAllSuccessCompletion$AjcClosure5 extends AroundClosure {

    public CleanupAllSuccessCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        CleanupAllSuccessCompletion.publishFailure(((CleanupAllSuccessCompletion) obj[0]), ((ErrorCode) state[1]));
        return null;
    }
}
