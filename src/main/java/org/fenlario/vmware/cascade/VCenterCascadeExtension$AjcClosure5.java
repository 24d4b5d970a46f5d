/*
 * Carries handleDeletion's receiver, action, completion and join point from the advised call to
 * the point where around advice proceeds into the body.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VCenterCascadeExtension$AjcClosure5 extends AroundClosure {
    public VCenterCascadeExtension$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VCenterCascadeExtension.handleDeletion_aroundBody4((VCenterCascadeExtension) state[0],
                (CascadeAction) state[1], (Completion) state[2], (JoinPoint) state[3]);
        // This is always null, so proceed yields no value from this body.
        return null;
    }
}
