/*
 * Around-advice closure that reads the SyncTaskChain from state slot 1 and the target from
 * args[0], runs run_aroundBody2 of MevocoVmInstanceBase$30, returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVmInstanceBase$30$AjcClosure3 extends AroundClosure {
    public MevocoVmInstanceBase$30$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        SyncTaskChain chain = (SyncTaskChain) this.state[1];
        MevocoVmInstanceBase$30.run_aroundBody2((MevocoVmInstanceBase$30) args[0], chain);
        return null;
    }
}
