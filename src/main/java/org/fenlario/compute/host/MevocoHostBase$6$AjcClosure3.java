/*
 * AspectJ around-closure for the outer step of MevocoHostBase$6's run. It hands the task and chain
 * to the body that adds the log-safe advice.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostBase$6$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$6.run_aroundBody2((MevocoHostBase$6) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
