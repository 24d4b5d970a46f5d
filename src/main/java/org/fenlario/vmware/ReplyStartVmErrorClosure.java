/*
 * Connects the around advice in ReplyStartVmErrorHandler.handle to replyErrorBody with the
 * handler, the ErrorCode and the data Map; the handler is read from run's argument, the other two
 * from the array stored at construction.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyStartVmErrorClosure extends AroundClosure {
    public ReplyStartVmErrorClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmErrorHandler arg0 = (org.fenlario.vmware.ReplyStartVmErrorHandler) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        java.util.Map arg2 = (java.util.Map) super.state[2];
        org.fenlario.vmware.ReplyStartVmErrorHandler.replyErrorBody(
            arg0
            ,
            arg1
            ,
            arg2
        );
        return null;
    }
}
