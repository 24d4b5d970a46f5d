/*
 * Holds the captured arguments of a job deletion so around advice can proceed into
 * deleteSchedulerJob_aroundBody106; run returns null because the wrapped call yields nothing.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure107 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure107(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are, in order, instance, String, Completion and JoinPoint; args given to run are
        // not read.
        SchedulerFacadeImpl.deleteSchedulerJob_aroundBody106(((SchedulerFacadeImpl) state[0]), (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
