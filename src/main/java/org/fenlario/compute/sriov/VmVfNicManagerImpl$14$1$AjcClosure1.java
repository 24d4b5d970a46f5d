/*
 * Lets the async backup around advice proceed into the reply callback's body, taking the callback
 * from the run arguments and the reply from index 1 of the captured state.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmVfNicManagerImpl$14$1$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$14$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmVfNicManagerImpl$14$1.run_aroundBody0((VmVfNicManagerImpl$14$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
