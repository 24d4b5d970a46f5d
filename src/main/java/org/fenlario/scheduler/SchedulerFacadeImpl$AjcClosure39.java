/*
 * Invokes the APIGetSchedulerExecutionReportMsg handler body for AspectJ around advice, reading
 * the facade, message and JoinPoint from captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure39 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // A message stored in slot 1 that has another type causes a ClassCastException here.
        SchedulerFacadeImpl.handle_aroundBody38(((SchedulerFacadeImpl) (state[0])),
                ((APIGetSchedulerExecutionReportMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
