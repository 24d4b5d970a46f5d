/*
 * Continues the SchedulerTriggerDeletionMsg handler on behalf of AspectJ around advice, taking the
 * facade, message and JoinPoint from the captured state array.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure31 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot order is fixed: 0 is the facade, 1 the deletion message and 2 the JoinPoint.
        SchedulerFacadeImpl.handle_aroundBody30(((SchedulerFacadeImpl) (state[0])),
                ((SchedulerTriggerDeletionMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
