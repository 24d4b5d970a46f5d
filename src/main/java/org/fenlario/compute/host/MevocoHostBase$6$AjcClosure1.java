/*
 * AspectJ around-closure for the innermost step of MevocoHostBase$6's run. It hands the task and
 * its SyncTaskChain to the reservation body.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostBase$6$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$6.run_aroundBody0((MevocoHostBase$6) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
