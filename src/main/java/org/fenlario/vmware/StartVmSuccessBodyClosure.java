/*
 * Holds the ReplyStartVmCompletion that success passes to the async backup around advice;
 * proceeding calls successBody, the next step toward the reply.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class StartVmSuccessBodyClosure extends AroundClosure {
    public StartVmSuccessBodyClosure (Object[] args) { super(args); }

    public Object run(Object[] state) {
        org.fenlario.vmware.ReplyStartVmCompletion arg0 = (org.fenlario.vmware.ReplyStartVmCompletion) state[0];
        org.fenlario.vmware.ReplyStartVmCompletion.successBody(
            arg0
        );
        return null;
    }
}
