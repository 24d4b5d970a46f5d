/*
 * Continues the APIAddSchedulerJobGroupToSchedulerTriggerMsg handler when AspectJ around advice
 * proceeds, reading the target and message from captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure67 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody66(((SchedulerFacadeImpl) (state[0])),
                ((APIAddSchedulerJobGroupToSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        // Returns null because the handler's result is not passed on to the advice.
        return null;
    }
}
