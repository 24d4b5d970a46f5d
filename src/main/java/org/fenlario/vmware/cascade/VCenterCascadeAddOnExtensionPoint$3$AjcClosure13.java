/*
 * AroundClosure for the deletion check: it takes the target, action, completion and join point
 * from its stored state by position and calls handleDeletionCheck_aroundBody12, returning null
 * because the body is void.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$3$AjcClosure13 extends AroundClosure {
    public VCenterCascadeAddOnExtensionPoint$3$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        VCenterCascadeAddOnExtensionPoint$3.handleDeletionCheck_aroundBody12((VCenterCascadeAddOnExtensionPoint$3) state[0], (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
