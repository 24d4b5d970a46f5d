package org.fenlario.compute.affinityGroup;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that runs the original body of the delete-group API message handler.
public class AffinityGroupBase$AjcClosure9 extends AroundClosure {

    public AffinityGroupBase$AjcClosure9(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object state[] = this.state;
        // The handler is void, so run always returns null, and the state array must keep target,
        // message, join point order.
        AffinityGroupBase.handle_aroundBody8(((org.fenlario.compute.affinityGroup.AffinityGroupBase) state[0]), ((org.fenlario.header.affinitygroup.APIDeleteAffinityGroupMsg) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }

}
