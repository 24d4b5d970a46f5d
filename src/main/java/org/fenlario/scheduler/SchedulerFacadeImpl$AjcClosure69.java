/*
 * Invokes the APIRemoveSchedulerJobGroupFromSchedulerTriggerMsg handler body for AspectJ around
 * advice, using the three values stored in the closure state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure69 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The casts require slot 0 to be the facade, slot 1 this message type and slot 2 the
        // JoinPoint.
        SchedulerFacadeImpl.handle_aroundBody68(((SchedulerFacadeImpl) (state[0])),
                ((APIRemoveSchedulerJobGroupFromSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
