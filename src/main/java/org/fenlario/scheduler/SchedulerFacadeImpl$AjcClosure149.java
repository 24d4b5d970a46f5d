/*
 * Lets around advice proceed into lambda$12_aroundBody148 with a captured List, String and
 * WhileCompletion, then returns null.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SchedulerFacadeImpl$AjcClosure149 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure149(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order is instance, raw List, String, WhileCompletion, JoinPoint; args given to run
        // are not read.
        SchedulerFacadeImpl.lambda$12_aroundBody148(((SchedulerFacadeImpl) state[0]), (List) state[1], (String) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
