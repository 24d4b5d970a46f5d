/*
 * Around closure handed to AsyncBackupAspect by HaSyncSelfFencerChainTask.run; running it calls
 * runWithLogSafeBody with the task taken from run's arguments and the chain held in its state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ChainTaskLogSafeClosure extends AroundClosure {
    public ChainTaskLogSafeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HaSyncSelfFencerChainTask.runWithLogSafeBody((HaSyncSelfFencerChainTask) args[0],
                (SyncTaskChain) state[1]);
        return null;
    }
}
