/*
 * AspectJ around-closure for $13: run takes the task from its arguments and the chain from state
 * index 1 and passes both to SchedulerFacadeImpl$13.run_aroundBody2.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SchedulerFacadeImpl$13$AjcClosure3 extends AroundClosure {
    public SchedulerFacadeImpl$13$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        // state holds {task, chain}, so index 1 is always the SyncTaskChain.
        SchedulerFacadeImpl$13.run_aroundBody2((SchedulerFacadeImpl$13) args[0], (SyncTaskChain) state[1]);

        return null;
    }
}
