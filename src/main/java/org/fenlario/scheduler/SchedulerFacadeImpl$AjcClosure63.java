/*
 * Resumes removeSchedulerJobsFromSchedulerJobGroup for AspectJ around advice, forwarding a List, a
 * SchedulerJobGroupVO and a Completion from the closure state.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.scheduler.SchedulerJobGroupVO;

public class SchedulerFacadeImpl$AjcClosure63 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot 1 is the List and slot 2 the SchedulerJobGroupVO, followed by the Completion in
        // slot 3 and the JoinPoint in slot 4, so the five values must be stored in exactly that
        // order.
        SchedulerFacadeImpl.removeSchedulerJobsFromSchedulerJobGroup_aroundBody62(((SchedulerFacadeImpl) (state[0])),
                ((List) (state[1])), ((SchedulerJobGroupVO) (state[2])), ((Completion) (state[3])),
                ((JoinPoint) (state[4])));
        return null;
    }
}
