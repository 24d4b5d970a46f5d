/*
 * Proceed closure for LogSafeAspect on RegisterServerChainTask: the task comes from args[0], the
 * SyncTaskChain from state slot 1, and both go to runClientRegisterServerChains.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RegisterServerChainTaskClosure extends AroundClosure {
    public RegisterServerChainTaskClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        RegisterServerChainTask.runClientRegisterServerChains((RegisterServerChainTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
