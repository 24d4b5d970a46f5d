/*
 * Lets around advice proceed into lambda$17_aroundBody150 with a captured javax.persistence Tuple
 * and WhileCompletion, returning null after the void call.
 */
package org.fenlario.scheduler;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SchedulerFacadeImpl$AjcClosure151 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure151(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold instance, Tuple, WhileCompletion and JoinPoint, in that order; args given
        // to run are not read.
        SchedulerFacadeImpl.lambda$17_aroundBody150(((SchedulerFacadeImpl) state[0]), (Tuple) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
