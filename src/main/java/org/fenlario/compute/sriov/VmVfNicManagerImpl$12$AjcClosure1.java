/*
 * Carries the done handler's body into the async backup around advice; the handler comes from the
 * run arguments and the data map from index 1 of the captured state.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VmVfNicManagerImpl$12$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVfNicManagerImpl$12.handle_aroundBody0((VmVfNicManagerImpl$12) args[0], (Map) state[1]);
        return null;
    }
}
