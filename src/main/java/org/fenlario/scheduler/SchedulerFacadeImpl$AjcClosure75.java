/*
 * Returns the value computed by the group job data body to AspectJ around advice, for a
 * SchedulerJobDesc captured in state.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.scheduler.SchedulerJobDesc;

public class SchedulerFacadeImpl$AjcClosure75 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The target comes from the proceed arguments (args[0]), and the job description comes
        // from state slot 1.
        return SchedulerFacadeImpl.getGroupJobData_aroundBody74(((SchedulerFacadeImpl) (args[0])),
                ((SchedulerJobDesc) (state[1])));
    }
}
