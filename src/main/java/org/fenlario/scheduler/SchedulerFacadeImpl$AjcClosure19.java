/*
 * Lets around advice proceed into handle_aroundBody18 for an
 * AddSchedulerJobGroupToSchedulerTriggerMsg, returning null after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure19 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure19(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance, the message and the JoinPoint all come from captured state slots 0 to 2.
        SchedulerFacadeImpl.handle_aroundBody18(((SchedulerFacadeImpl) state[0]), (AddSchedulerJobGroupToSchedulerTriggerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
