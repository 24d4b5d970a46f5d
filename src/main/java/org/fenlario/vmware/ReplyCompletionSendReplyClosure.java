/*
 * Calls ReplyCompletion.sendReply with the completion found at index 0 of run's argument, giving
 * around advice a way to proceed to the reply step.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyCompletionSendReplyClosure extends AroundClosure {
    public ReplyCompletionSendReplyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyCompletion arg0 = (org.fenlario.vmware.ReplyCompletion) state[0];
        org.fenlario.vmware.ReplyCompletion.sendReply(
            arg0
        );
        return null;
    }
}
