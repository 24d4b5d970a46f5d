/*
 * Proceeds into the CreateSchedulerTriggerMsg handler for AspectJ around advice, rebuilding the
 * call from the facade, message and JoinPoint in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure5 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody4(((SchedulerFacadeImpl) (state[0])),
                ((CreateSchedulerTriggerMsg) (state[1])), ((JoinPoint) (state[2])));
        // No value is passed back, so run returns null.
        return null;
    }
}
