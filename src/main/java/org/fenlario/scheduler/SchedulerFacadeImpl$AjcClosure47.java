/*
 * Lets AspectJ around advice continue into the APIRunSchedulerTriggerMsg handler body, with the
 * target and message taken from captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure47 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The run arguments are not consulted, so changes the advice makes to them do not reach
        // the handler.
        SchedulerFacadeImpl.handle_aroundBody46(((SchedulerFacadeImpl) (state[0])),
                ((APIRunSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
