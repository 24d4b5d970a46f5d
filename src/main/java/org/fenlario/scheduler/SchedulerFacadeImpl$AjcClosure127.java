/*
 * Lets around advice proceed into access$4_aroundBody126 with a captured String and Completion,
 * then returns null.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure127 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure127(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold instance, String, Completion and JoinPoint; args given to run are not
        // read.
        SchedulerFacadeImpl.access$4_aroundBody126(((SchedulerFacadeImpl) state[0]), (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
