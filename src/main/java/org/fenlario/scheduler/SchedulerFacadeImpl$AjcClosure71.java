/*
 * Resumes the APIRemoveSchedulerJobFromSchedulerTriggerMsg handler when AspectJ around advice
 * proceeds, taking the facade, message and JoinPoint from state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure71 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody70(((SchedulerFacadeImpl) (state[0])),
                ((APIRemoveSchedulerJobFromSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        // null goes back to the advice, since the call's result is not used.
        return null;
    }
}
