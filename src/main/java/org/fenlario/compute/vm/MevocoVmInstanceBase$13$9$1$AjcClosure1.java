/*
 * Closure through which AsyncBackupAspect's around advice runs the reply body of
 * MevocoVmInstanceBase$13$9$1, taking the callback from run's arguments and the reply from state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$9$1$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$9$1$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVmInstanceBase$13$9$1.run_aroundBody0((MevocoVmInstanceBase$13$9$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
