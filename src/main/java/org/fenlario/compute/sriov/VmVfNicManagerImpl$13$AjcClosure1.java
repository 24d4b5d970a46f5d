/*
 * Carries the error handler's body into the async backup around advice; the handler comes from the
 * run arguments, while the error code and data map come from indices 1 and 2 of the captured
 * state.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVfNicManagerImpl$13$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVfNicManagerImpl$13.handle_aroundBody0((VmVfNicManagerImpl$13) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
