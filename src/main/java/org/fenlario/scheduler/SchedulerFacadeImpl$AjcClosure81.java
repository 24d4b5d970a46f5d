/*
 * Proceeds into the APIDeleteSchedulerTriggerMsg handler for AspectJ around advice, replaying the
 * facade, message and JoinPoint captured in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure81 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody80(((SchedulerFacadeImpl) (state[0])),
                ((APIDeleteSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        // The advice receives null, because the handler's result is not forwarded.
        return null;
    }
}
