/*
 * Around closure that runs the body of VmVdpaNicManagerImpl$13$1.run, passing the callback from
 * args slot 0 and the reply from state slot 1.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmVdpaNicManagerImpl$13$1$AjcClosure1 extends AroundClosure {
    public VmVdpaNicManagerImpl$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$13$1.run_aroundBody0((VmVdpaNicManagerImpl$13$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
