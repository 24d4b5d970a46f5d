/*
 * Proceeds into the APICreateSchedulerJobGroupMsg handler for AspectJ around advice, using the
 * facade, message and JoinPoint held in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure43 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody42(((SchedulerFacadeImpl) (state[0])),
                ((APICreateSchedulerJobGroupMsg) (state[1])), ((JoinPoint) (state[2])));
        // Returns null, so the advice gets no value back from this handler path.
        return null;
    }
}
