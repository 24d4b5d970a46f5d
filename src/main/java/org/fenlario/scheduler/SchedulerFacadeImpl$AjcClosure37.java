/*
 * Continues the APIGetAvailableTriggersMsg handler when AspectJ around advice proceeds, rebuilding
 * the call from the three captured state slots.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure37 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        SchedulerFacadeImpl.handle_aroundBody36(((SchedulerFacadeImpl) (state[0])),
                ((APIGetAvailableTriggersMsg) (state[1])), ((JoinPoint) (state[2])));
        // null is returned because the call's result is not used, so nothing flows back to the
        // advice.
        return null;
    }
}
