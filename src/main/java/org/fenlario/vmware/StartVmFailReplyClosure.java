/*
 * Reached through the single-call advice in ReplyStartVmCompletion.failBody; run passes the
 * completion and ErrorCode to failReply, which sets the error on the reply and sends it.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class StartVmFailReplyClosure extends AroundClosure {
    public StartVmFailReplyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmCompletion arg0 = (org.fenlario.vmware.ReplyStartVmCompletion) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        org.fenlario.vmware.ReplyStartVmCompletion.failReply(
            arg0
            ,
            arg1
        );
        return null;
    }
}
