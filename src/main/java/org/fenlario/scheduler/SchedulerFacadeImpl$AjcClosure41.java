/*
 * Hands the result of the trigger-and-attach-count body back to AspectJ around advice when it
 * proceeds.
 */
package org.fenlario.scheduler;

import java.util.Collection;

import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure41 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // The facade comes from the proceed arguments in args[0], while the Collection is read
        // from captured state slot 1.
        return SchedulerFacadeImpl.getTriggerAndAttachCount_aroundBody40(((SchedulerFacadeImpl) (args[0])),
                ((Collection) (state[1])));
    }
}
