/*
 * Lets around advice proceed into access$17_aroundBody136 with a captured List,
 * SchedulerJobGroupVO and Completion, returning null after the void call.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;

public class SchedulerFacadeImpl$AjcClosure137 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure137(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order is instance, raw List, SchedulerJobGroupVO, Completion, JoinPoint; the List is
        // cast without checking its element type.
        SchedulerFacadeImpl.access$17_aroundBody136(((SchedulerFacadeImpl) state[0]), (List) state[1], (SchedulerJobGroupVO) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
