/*
 * Continues the intercepted addSchedulerJobsToSchedulerJobGroup call for AspectJ around advice,
 * forwarding the API message and Completion held in captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure59 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot 1 holds the APIAddSchedulerJobsToSchedulerJobGroupMsg and slot 2 the Completion, so
        // the body receives the request and its completion callback unchanged.
        SchedulerFacadeImpl.addSchedulerJobsToSchedulerJobGroup_aroundBody58(((SchedulerFacadeImpl) (state[0])),
                ((APIAddSchedulerJobsToSchedulerJobGroupMsg) (state[1])), ((Completion) (state[2])),
                ((JoinPoint) (state[3])));
        return null;
    }
}
