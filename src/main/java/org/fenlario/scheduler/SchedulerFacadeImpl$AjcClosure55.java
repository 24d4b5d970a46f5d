/*
 * Resumes the intercepted unscheduleJob call for AspectJ around advice, forwarding a String, a
 * List and a Completion taken from the closure state.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure55 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Only five slots are used here because the call has one String, so the JoinPoint sits in
        // slot 4.
        SchedulerFacadeImpl.unscheduleJob_aroundBody54(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((List) (state[2])), ((Completion) (state[3])), ((JoinPoint) (state[4])));
        return null;
    }
}
