/*
 * AroundClosure that calls updateDiskOfferingColumn_aroundBody8 with the action, completion and
 * join point taken by position from its stored state, returning null because the body is void.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeAddOnExtensionPoint$3$AjcClosure9 extends AroundClosure {
    public VCenterCascadeAddOnExtensionPoint$3$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        VCenterCascadeAddOnExtensionPoint$3.updateDiskOfferingColumn_aroundBody8((VCenterCascadeAddOnExtensionPoint$3) args[0], (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
