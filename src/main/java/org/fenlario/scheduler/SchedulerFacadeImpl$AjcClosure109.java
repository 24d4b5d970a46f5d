/*
 * Lets around advice proceed into cleanDb_aroundBody108, returning null since the wrapped call has
 * no value.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure109 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure109(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0] of run, while the String stays state[1] as captured.
        SchedulerFacadeImpl.cleanDb_aroundBody108(((SchedulerFacadeImpl) args[0]), (String) state[1]);
        return null;
    }
}
