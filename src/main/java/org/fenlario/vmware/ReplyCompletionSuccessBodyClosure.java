/*
 * Lets around advice proceed to ReplyCompletion.successBody, passing the ReplyCompletion cast from
 * index 0 of the array handed to run.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyCompletionSuccessBodyClosure extends AroundClosure {
    public ReplyCompletionSuccessBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyCompletion arg0 = (org.fenlario.vmware.ReplyCompletion) state[0];
        org.fenlario.vmware.ReplyCompletion.successBody(
            arg0
        );
        return null;
    }
}
