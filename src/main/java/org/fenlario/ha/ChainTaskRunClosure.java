/*
 * Closure handed to LogSafeAspect's around advice by runWithLogSafeBody; running it calls runBody
 * with the task from run's arguments and the chain held in its state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ChainTaskRunClosure extends AroundClosure {
    public ChainTaskRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HaSyncSelfFencerChainTask.runBody((HaSyncSelfFencerChainTask) args[0],
                (SyncTaskChain) state[1]);
        return null;
    }
}
