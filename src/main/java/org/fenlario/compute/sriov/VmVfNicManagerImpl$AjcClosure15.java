/*
 * Packages the arguments of addBridgeFdbEntryForExistingInnerNicInL2Network so AspectJ around
 * advice can invoke that method's body later through run.
 */
package org.fenlario.compute.sriov;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VmVfNicManagerImpl$AjcClosure15 extends AroundClosure {
    public VmVfNicManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads the captured state, not run's args, in the order instance, String, Completion,
        // JoinPoint; any other layout fails these casts.
        VmVfNicManagerImpl.addBridgeFdbEntryForExistingInnerNicInL2Network_aroundBody14((VmVfNicManagerImpl)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
