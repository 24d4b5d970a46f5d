/*
 * Lets around advice proceed into access$8_aroundBody132 with six captured values and returns
 * null, since the wrapped call yields nothing.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure133 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure133(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order is instance, String, raw List, String, Completion, JoinPoint; swapping the two
        // String slots would pass without a cast error.
        SchedulerFacadeImpl.access$8_aroundBody132(((SchedulerFacadeImpl) state[0]), (String) state[1], (List) state[2], (String) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
