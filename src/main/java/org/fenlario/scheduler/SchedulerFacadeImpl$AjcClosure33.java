/*
 * Runs the SchedulerDeletionMsg handler body when AspectJ around advice proceeds, passing along
 * the facade and message captured in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure33 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody32(((SchedulerFacadeImpl) (state[0])),
                ((SchedulerDeletionMsg) (state[1])), ((JoinPoint) (state[2])));
        // The handler's outcome is not returned, so the advice sees null.
        return null;
    }
}
