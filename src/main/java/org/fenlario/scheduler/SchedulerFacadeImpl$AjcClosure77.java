/*
 * Hands back the task prepared from three Strings when AspectJ around advice proceeds through this
 * closure.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure77 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The facade is read from args[0], and the three Strings are read from state slots 1–3 in
        // order.
        return SchedulerFacadeImpl.prepareSchedulerTaskFromMsg_aroundBody76(((SchedulerFacadeImpl) (args[0])),
                ((String) (state[1])), ((String) (state[2])), ((String) (state[3])));
    }
}
