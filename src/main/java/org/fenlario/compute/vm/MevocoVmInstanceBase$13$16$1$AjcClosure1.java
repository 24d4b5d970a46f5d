/*
 * Closure that AsyncBackupAspect's around advice calls to run the reply body of
 * MevocoVmInstanceBase$13$16$1, taking the callback from args and the reply from state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$16$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$16$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 1 must hold the reply, as placed by MevocoVmInstanceBase$13$16$1.run.
        MevocoVmInstanceBase$13$16$1.run_aroundBody0((MevocoVmInstanceBase$13$16$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
