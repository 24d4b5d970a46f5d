/*
 * Lets around advice proceed into handle_aroundBody10 for a DeleteSchedulerJobMsg and returns null
 * after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure11 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure11(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Every argument, the instance at state[0] included, comes from captured state, so args
        // given to run are not read.
        SchedulerFacadeImpl.handle_aroundBody10(((SchedulerFacadeImpl) state[0]), (DeleteSchedulerJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
