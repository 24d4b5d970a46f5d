/*
 * Bridges the around advice in CompletionFailErrorHandler.handle to failCompletionBody with the
 * handler, the ErrorCode and the data Map; index 0 is read from run's argument, indexes 1 and 2
 * from the array stored at construction.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class CompletionFailErrorClosure extends AroundClosure {
    public CompletionFailErrorClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.CompletionFailErrorHandler arg0 = (org.fenlario.vmware.CompletionFailErrorHandler) state[0];
        org.fenlario.header.errorcode.ErrorCode arg1 = (org.fenlario.header.errorcode.ErrorCode) super.state[1];
        java.util.Map arg2 = (java.util.Map) super.state[2];
        org.fenlario.vmware.CompletionFailErrorHandler.failCompletionBody(
            arg0
            ,
            arg1
            ,
            arg2
        );
        return null;
    }
}
