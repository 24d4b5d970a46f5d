/*
 * Proceed closure for the AsyncBackupAspect advice on RegisterServerChainTask.run: it takes the
 * task from args[0] and the chain from state slot 1 and calls runLogSafe.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RegisterServerChainTaskRunClosure extends AroundClosure {
    public RegisterServerChainTaskRunClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        RegisterServerChainTask.runLogSafe((RegisterServerChainTask)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
