/*
 * Lets around advice proceed into handle_aroundBody20 for a ScheduleJobGroupMsg and returns null
 * after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure21 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure21(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance, the message and the JoinPoint all come from captured state slots 0 to 2.
        SchedulerFacadeImpl.handle_aroundBody20(((SchedulerFacadeImpl) state[0]), (ScheduleJobGroupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
