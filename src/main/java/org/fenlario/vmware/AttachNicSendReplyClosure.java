/*
 * Lets the single-call around advice used by successBody proceed to sendReply for the
 * ReplyAttachNicCompletion taken from index 0 of the array passed to run.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachNicSendReplyClosure extends AroundClosure {
    public AttachNicSendReplyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyAttachNicCompletion arg0 = (org.fenlario.vmware.ReplyAttachNicCompletion) state[0];
        org.fenlario.vmware.ReplyAttachNicCompletion.sendReply(
            arg0
        );
        return null;
    }
}
