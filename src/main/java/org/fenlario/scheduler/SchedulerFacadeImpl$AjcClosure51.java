/*
 * Continues the intercepted scheduleJob call when AspectJ around advice proceeds, passing two
 * Strings, a List and a Completion from captured state.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure51 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // State must hold six entries in this order (facade, String, List, String, Completion,
        // JoinPoint), or these casts fail before the body runs.
        SchedulerFacadeImpl.scheduleJob_aroundBody50(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((List) (state[2])), ((String) (state[3])), ((Completion) (state[4])),
                ((JoinPoint) (state[5])));
        return null;
    }
}
