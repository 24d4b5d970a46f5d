/*
 * AspectJ around-closure for the success path of MevocoHostBase$31. It hands the callback and the
 * saved balloon response to the static success body.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$31$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$31$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$31.success_aroundBody0((MevocoHostBase$31) args[0], (MevocoKVMAgentCommands.ApplyMemoryBalloonResponse) state[1]);
        return null;
    }
}
