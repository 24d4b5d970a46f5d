/*
 * Around-advice closure for the reply callback: it takes the callback from element 0 of the run
 * arguments and the reply from element 1 of the captured state, then calls run_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmVfNicManagerImpl$5$AjcClosure1 extends AroundClosure {

    public VmVfNicManagerImpl$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$5.run_aroundBody0((VmVfNicManagerImpl$5) args[0], (MessageReply) state[1]);
        return null;
    }
}
