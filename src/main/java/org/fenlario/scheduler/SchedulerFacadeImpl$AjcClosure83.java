/*
 * Resumes the intercepted deleteSchedulerTrigger call for AspectJ around advice, forwarding a
 * String and a Completion held in the closure state.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure83 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Four slots are read in order (facade, String, Completion, JoinPoint), and the same
        // Completion object is passed to the body.
        SchedulerFacadeImpl.deleteSchedulerTrigger_aroundBody82(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((Completion) (state[2])), ((JoinPoint) (state[3])));
        return null;
    }
}
