/*
 * Lets around advice proceed into access$29_aroundBody140 with six captured values and returns
 * null, since the wrapped call yields nothing.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure141 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure141(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order is instance, String, raw List, String, Completion, JoinPoint; the two String
        // slots are told apart only by position.
        SchedulerFacadeImpl.access$29_aroundBody140(((SchedulerFacadeImpl) state[0]), (String) state[1], (List) state[2], (String) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
