/*
 * Holds only the ReplyAttachNicCompletion; when the async backup advice around success proceeds,
 * run calls successBody, which adds the single-call guard before replying.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachNicSuccessBodyClosure extends AroundClosure {
    public AttachNicSuccessBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyAttachNicCompletion arg0 = (org.fenlario.vmware.ReplyAttachNicCompletion) state[0];
        org.fenlario.vmware.ReplyAttachNicCompletion.successBody(
            arg0
        );
        return null;
    }
}
