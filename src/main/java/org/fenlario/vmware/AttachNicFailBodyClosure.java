/*
 * Carries a ReplyAttachNicCompletion and an ErrorCode into the static failBody, so the async
 * backup around advice on fail can proceed to the single-call guarded failure step.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachNicFailBodyClosure extends AroundClosure {
    public AttachNicFailBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyAttachNicCompletion arg0 = (org.fenlario.vmware.ReplyAttachNicCompletion) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        org.fenlario.vmware.ReplyAttachNicCompletion.failBody(
            arg0
            ,
            arg1
        );
        return null;
    }
}
