package org.fenlario.compute.affinityGroup;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that runs the original body of the remove-VM message handler.
public class AffinityGroupBase$AjcClosure7 extends AroundClosure {

    public AffinityGroupBase$AjcClosure7(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object state[] = this.state;
        // The casts throw ClassCastException unless slot 0 holds the group, slot 1 the message and
        // slot 2 the join point.
        AffinityGroupBase.handle_aroundBody6(((org.fenlario.compute.affinityGroup.AffinityGroupBase) state[0]), ((org.fenlario.header.affinitygroup.APIRemoveVmFromAffinityGroupMsg) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }

}
