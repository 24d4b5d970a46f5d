/*
 * Lets AspectJ around advice continue into the APIAddSchedulerJobToSchedulerTriggerMsg handler,
 * with the call arguments read from the closure state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure73 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot 0 must be the facade, slot 1 the message and slot 2 the JoinPoint, or a
        // ClassCastException is raised.
        SchedulerFacadeImpl.handle_aroundBody72(((SchedulerFacadeImpl) (state[0])),
                ((APIAddSchedulerJobToSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
