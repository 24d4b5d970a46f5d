/*
 * Resumes the APICreateSchedulerJobMsg handler when AspectJ around advice proceeds, forwarding the
 * three values captured in the closure state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure45 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot 0 must hold the facade, slot 1 the create-job message and slot 2 the JoinPoint.
        SchedulerFacadeImpl.handle_aroundBody44(((SchedulerFacadeImpl) (state[0])),
                ((APICreateSchedulerJobMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
