/*
 * AspectJ around-closure for $12 that the LogSafeAspect advice proceeds through: the task comes
 * from run's arguments, the chain from state index 1, and executeBody runs with both.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SchedulerFacadeImpl$12$AjcClosure1 extends AroundClosure {
    public SchedulerFacadeImpl$12$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        // state is the {task, chain} array given at construction.
        SchedulerFacadeImpl$12.executeBody((SchedulerFacadeImpl$12) args[0], (SyncTaskChain) state[1]);

        return null;
    }
}
