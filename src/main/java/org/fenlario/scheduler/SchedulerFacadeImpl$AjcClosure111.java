/*
 * Lets around advice proceed into handle_aroundBody110 for an APIUpdateSchedulerJobGroupMsg and
 * returns null after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure111 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure111(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance, the message and the JoinPoint all come from captured state slots 0 to 2.
        SchedulerFacadeImpl.handle_aroundBody110(((SchedulerFacadeImpl) state[0]), (APIUpdateSchedulerJobGroupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
