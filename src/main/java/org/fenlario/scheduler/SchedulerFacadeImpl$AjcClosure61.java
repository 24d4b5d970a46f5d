/*
 * Runs the APIAddSchedulerJobsToSchedulerJobGroupMsg handler body when AspectJ around advice
 * proceeds, using the facade, message and JoinPoint captured in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure61 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody60(((SchedulerFacadeImpl) (state[0])),
                ((APIAddSchedulerJobsToSchedulerJobGroupMsg) (state[1])), ((JoinPoint) (state[2])));
        // The handler result is dropped, so the advice gets null.
        return null;
    }
}
