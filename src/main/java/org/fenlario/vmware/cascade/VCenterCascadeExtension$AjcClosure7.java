/*
 * Resumes handleDeletionCheck when around advice proceeds: the closure holds the call's state from
 * construction and run replays it into the static body method.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeExtension$AjcClosure7 extends AroundClosure {
    public VCenterCascadeExtension$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // If any state slot holds the wrong type, the call fails here with a ClassCastException.
        VCenterCascadeExtension.handleDeletionCheck_aroundBody6((VCenterCascadeExtension) state[0],
                (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
