/*
 * Carries a ReplyStartVmCompletion and an ErrorCode from fail's async backup around advice into
 * failBody, which then applies the single-call guard before any error reply is sent.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class StartVmFailBodyClosure extends AroundClosure {
    public StartVmFailBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmCompletion arg0 = (org.fenlario.vmware.ReplyStartVmCompletion) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        org.fenlario.vmware.ReplyStartVmCompletion.failBody(
            arg0
            ,
            arg1
        );
        return null;
    }
}
