/*
 * Continues deleteSchedulerTriggerFromJobGroups when AspectJ around advice proceeds, passing the
 * captured String and Completion to the facade's body.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure85 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The slot layout matches the deleteSchedulerTrigger closure: the target in 0, the String
        // in 1, the Completion in 2 and the JoinPoint in 3.
        SchedulerFacadeImpl.deleteSchedulerTriggerFromJobGroups_aroundBody84(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((Completion) (state[2])), ((JoinPoint) (state[3])));
        return null;
    }
}
