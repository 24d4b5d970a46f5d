/*
 * Lets AspectJ around advice proceed into deleteSchedulerTriggerFromJobs, replaying the String and
 * Completion captured in state on the held facade.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure87 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // A state array that is shorter than four slots or ordered differently fails here, before
        // the body is reached.
        SchedulerFacadeImpl.deleteSchedulerTriggerFromJobs_aroundBody86(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((Completion) (state[2])), ((JoinPoint) (state[3])));
        return null;
    }
}
