/*
 * Closure used by the log-safe advice. It runs the change-image task body run_aroundBody0 with the
 * task from args[0] and the chain from state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$31$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$31$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVmInstanceBase$31.run_aroundBody0((MevocoVmInstanceBase$31) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
