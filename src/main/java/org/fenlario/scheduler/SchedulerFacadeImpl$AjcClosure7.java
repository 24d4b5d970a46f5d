/*
 * Proceeds into the DeleteSchedulerJobGroupMsg handler on behalf of AspectJ around advice,
 * rebuilding the call from the captured facade and message.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure7 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The JoinPoint in slot 2 is handed to the body along with the target and message.
        SchedulerFacadeImpl.handle_aroundBody6(((SchedulerFacadeImpl) (state[0])),
                ((DeleteSchedulerJobGroupMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
