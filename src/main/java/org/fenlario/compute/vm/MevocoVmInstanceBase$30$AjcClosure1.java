/*
 * Around-advice closure that reads the SyncTaskChain from state slot 1 and the target from
 * args[0], runs run_aroundBody0 of MevocoVmInstanceBase$30, returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$30$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$30$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        SyncTaskChain chain = (SyncTaskChain) this.state[1];
        MevocoVmInstanceBase$30.run_aroundBody0((MevocoVmInstanceBase$30) args[0], chain);
        return null;
    }
}
