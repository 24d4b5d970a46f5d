/*
 * Closure used by the async-backup advice. It runs run_aroundBody2 with the task from args[0] and
 * the chain from the captured state[1].
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$31$AjcClosure3 extends AroundClosure {
    public MevocoVmInstanceBase$31$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVmInstanceBase$31.run_aroundBody2((MevocoVmInstanceBase$31) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
