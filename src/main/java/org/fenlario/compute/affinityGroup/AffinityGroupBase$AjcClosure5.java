package org.fenlario.compute.affinityGroup;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that runs the original body of the add-VM message handler.
public class AffinityGroupBase$AjcClosure5 extends AroundClosure {

    public AffinityGroupBase$AjcClosure5(java.lang.Object[] state) {
        super(state);
    }

    /**
     * Ignores args, and reads the target, add-VM message and join point from state slots 0, 1 and
     * 2 instead.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object state[] = this.state;
        AffinityGroupBase.handle_aroundBody4(((org.fenlario.compute.affinityGroup.AffinityGroupBase) state[0]), ((org.fenlario.header.affinitygroup.APIAddVmToAffinityGroupMsg) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
        return null;
    }

}
