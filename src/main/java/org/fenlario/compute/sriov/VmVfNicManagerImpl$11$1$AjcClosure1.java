/*
 * Closure that AsyncBackupAspect uses to resume reply handling: run casts args[0] to the callback
 * and state[1] to the reply and calls run_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmVfNicManagerImpl$11$1$AjcClosure1 extends AroundClosure {
    public VmVfNicManagerImpl$11$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVfNicManagerImpl$11$1.run_aroundBody0((VmVfNicManagerImpl$11$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
