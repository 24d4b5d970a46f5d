/*
 * Resumes the intercepted handler for AddSchedulerJobToSchedulerTriggerMsg when AspectJ around
 * advice proceeds, reading the target and message from captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure3 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody2(((SchedulerFacadeImpl) (state[0])),
                ((AddSchedulerJobToSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        // Returns null, so advice that proceeds through this closure receives no value from the
        // handler.
        return null;
    }
}
