/*
 * Used by ReplyStartVmCompletion.successBody as the body of the single-call advice; run sends the
 * unchanged start-VM reply through sendReply.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class StartVmSendReplyClosure extends AroundClosure {
    public StartVmSendReplyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmCompletion arg0 = (org.fenlario.vmware.ReplyStartVmCompletion) state[0];
        org.fenlario.vmware.ReplyStartVmCompletion.sendReply(
            arg0
        );
        return null;
    }
}
