/*
 * Lets around advice proceed into deleteSchedulerJobByResourceUuid_aroundBody114 with the captured
 * String and Completion, then returns null.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure115 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure115(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is instance, String, Completion, JoinPoint; a slot holding another type
        // makes its cast throw ClassCastException.
        SchedulerFacadeImpl.deleteSchedulerJobByResourceUuid_aroundBody114(((SchedulerFacadeImpl) state[0]), (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
