/*
 * Lets around advice proceed into access$16_aroundBody134 with a captured
 * APIAddSchedulerJobsToSchedulerJobGroupMsg and Completion, returning null.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure135 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure135(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold instance, message, Completion and JoinPoint, in that order, and args
        // given to run are not read.
        SchedulerFacadeImpl.access$16_aroundBody134(((SchedulerFacadeImpl) state[0]), (APIAddSchedulerJobsToSchedulerJobGroupMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
