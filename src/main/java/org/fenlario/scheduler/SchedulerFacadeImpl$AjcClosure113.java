/*
 * Lets around advice proceed into handle_aroundBody112 for an APIUpdateSchedulerJobMsg and returns
 * null after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure113 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure113(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance, the message and the JoinPoint all come from captured state slots 0 to 2.
        SchedulerFacadeImpl.handle_aroundBody112(((SchedulerFacadeImpl) state[0]), (APIUpdateSchedulerJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
