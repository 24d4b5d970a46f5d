/*
 * Lets AspectJ around advice reach the APIGetNoTriggerSchedulerJobsMsg handler by invoking its
 * body with the captured facade, message and JoinPoint.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure35 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The casts assume slots 0–2 of state hold those three values, in that order.
        SchedulerFacadeImpl.handle_aroundBody34(((SchedulerFacadeImpl) (state[0])),
                ((APIGetNoTriggerSchedulerJobsMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
