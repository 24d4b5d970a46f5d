/*
 * Around-advice closure for handle: it takes the instance from element 0 of the run arguments and
 * the data map from element 1 of the captured state, then calls handle_aroundBody0.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVfNicManagerImpl$6$1$3$AjcClosure1 extends AroundClosure {

    public VmVfNicManagerImpl$6$1$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$6$1$3.handle_aroundBody0((VmVfNicManagerImpl$6$1$3) args[0], (Map) state[1]);
        return null;
    }
}
