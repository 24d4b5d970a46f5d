/*
 * Lets AspectJ around advice on the RunSchedulerTriggerMsg handler proceed, replaying the
 * intercepted call from the closure's captured state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure27 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slots 0–2 of state must hold the facade, message and JoinPoint; any other layout fails
        // on these casts.
        SchedulerFacadeImpl.handle_aroundBody26(((SchedulerFacadeImpl) (state[0])),
                ((RunSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
