/*
 * Lets AspectJ around advice proceed into scheduleJobGroup, replaying the captured facade, two
 * Strings, a List and a Completion.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure53 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The slot layout matches the scheduleJob closure: slot 0 is the target, slots 1–4 are the
        // arguments and slot 5 is the JoinPoint.
        SchedulerFacadeImpl.scheduleJobGroup_aroundBody52(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((List) (state[2])), ((String) (state[3])), ((Completion) (state[4])),
                ((JoinPoint) (state[5])));
        return null;
    }
}
