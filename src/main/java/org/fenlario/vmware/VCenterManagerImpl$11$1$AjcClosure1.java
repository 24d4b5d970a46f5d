/*
 * Around-advice closure that resumes the success path of VCenterManagerImpl$11$1 by calling
 * success_aroundBody0 with the completion from args[0]; that body sends the deletion event,
 * publishes the reply and advances the chain.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure for VCenterManagerImpl$11$1.success
public class VCenterManagerImpl$11$1$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$11$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$11$1.success_aroundBody0((VCenterManagerImpl$11$1) args[0]);
        return null;
    }
}
