/*
 * Lets AspectJ around advice proceed into the FireSchedulerGroupResultMsg handler, using the
 * facade, message and JoinPoint captured in the closure state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure29 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The args passed to run are ignored, and the body is called with the values captured in
        // state.
        SchedulerFacadeImpl.handle_aroundBody28(((SchedulerFacadeImpl) (state[0])),
                ((FireSchedulerGroupResultMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
