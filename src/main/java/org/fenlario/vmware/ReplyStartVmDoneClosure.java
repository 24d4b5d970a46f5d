/*
 * Connects the around advice in ReplyStartVmDoneHandler.handle to replyBody, carrying the handler
 * at index 0 and the flow's data Map at index 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ReplyStartVmDoneClosure extends AroundClosure {
    public ReplyStartVmDoneClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmDoneHandler arg0 = (org.fenlario.vmware.ReplyStartVmDoneHandler) state[0];
        java.util.Map arg1 = (java.util.Map) super.state[1];
        org.fenlario.vmware.ReplyStartVmDoneHandler.replyBody(
            arg0
            ,
            arg1
        );
        return null;
    }
}
