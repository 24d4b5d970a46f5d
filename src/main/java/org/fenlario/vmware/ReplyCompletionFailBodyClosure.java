/*
 * Wraps a ReplyCompletion and an ErrorCode so that around advice proceeding through run calls
 * ReplyCompletion.failBody; run returns null since that call yields no value.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyCompletionFailBodyClosure extends AroundClosure {
    public ReplyCompletionFailBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyCompletion arg0 = (org.fenlario.vmware.ReplyCompletion) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        org.fenlario.vmware.ReplyCompletion.failBody(
            arg0
            ,
            arg1
        );
        return null;
    }
}
