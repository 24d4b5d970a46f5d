/*
 * Holds the handler's target, deletion message and join point so an advice can invoke the deletion
 * body later through run.
 */
package org.fenlario.compute.affinityGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that runs the original body of the deletion message handler.
public class AffinityGroupBase$AjcClosure3 extends AroundClosure {

    public AffinityGroupBase$AjcClosure3(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object state[] = this.state;
        // The state layout is fixed: target at 0, message at 1, join point at 2; any other order
        // throws ClassCastException here.
        AffinityGroupBase.handle_aroundBody2(((org.fenlario.compute.affinityGroup.AffinityGroupBase) state[0]), ((org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg) state[1]), ((JoinPoint) state[2]));
        // The body returns nothing, so run always yields null.
        return null;
    }

}
