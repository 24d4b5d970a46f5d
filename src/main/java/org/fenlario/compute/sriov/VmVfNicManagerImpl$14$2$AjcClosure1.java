/*
 * Lets the async backup around advice proceed into the loop's done completion, taking the
 * completion from the run arguments and the error list from index 1 of the captured state.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VmVfNicManagerImpl$14$2$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$14$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVfNicManagerImpl$14$2.done_aroundBody0((VmVfNicManagerImpl$14$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
