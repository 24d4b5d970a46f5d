/*
 * Returns the task prepared from two Strings and a SchedulerJobDesc when AspectJ around advice
 * proceeds, so the advice receives the body's result.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.scheduler.SchedulerJobDesc;

public class SchedulerFacadeImpl$AjcClosure79 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // This overload takes a SchedulerJobDesc in slot 3 instead of a String, and the target is
        // again taken from args[0].
        return SchedulerFacadeImpl.prepareSchedulerTaskFromMsg_aroundBody78(((SchedulerFacadeImpl) (args[0])),
                ((String) (state[1])), ((String) (state[2])), ((SchedulerJobDesc) (state[3])));
    }
}
