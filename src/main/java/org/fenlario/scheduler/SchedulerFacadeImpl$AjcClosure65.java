/*
 * Lets AspectJ around advice proceed into the APIRemoveSchedulerJobsFromSchedulerJobGroupMsg
 * handler, replaying the facade, message and JoinPoint kept in state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure65 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Arguments given to run are ignored, and only the captured state values reach the
        // handler.
        SchedulerFacadeImpl.handle_aroundBody64(((SchedulerFacadeImpl) (state[0])),
                ((APIRemoveSchedulerJobsFromSchedulerJobGroupMsg) (state[1])), ((JoinPoint) (state[2])));
        return null;
    }
}
