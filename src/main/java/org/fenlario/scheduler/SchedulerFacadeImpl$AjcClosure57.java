/*
 * Proceeds into unscheduleJobGroup on behalf of AspectJ around advice, passing the captured
 * String, List and Completion to the facade's body.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure57 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Slot order is facade, String, List, Completion, JoinPoint, and a mismatch raises
        // ClassCastException before any unscheduling happens.
        SchedulerFacadeImpl.unscheduleJobGroup_aroundBody56(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((List) (state[2])), ((Completion) (state[3])), ((JoinPoint) (state[4])));
        return null;
    }
}
