/*
 * Lets around advice proceed into handle_aroundBody14 for a ResumeSchedulerJobMsg and returns null
 * after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure15 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure15(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance, the message and the JoinPoint all come from captured state slots 0 to 2.
        SchedulerFacadeImpl.handle_aroundBody14(((SchedulerFacadeImpl) state[0]), (ResumeSchedulerJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
