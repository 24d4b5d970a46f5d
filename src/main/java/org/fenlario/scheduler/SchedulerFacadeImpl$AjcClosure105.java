/*
 * Lets around advice proceed into getJobUuids_aroundBody104 and hands the wrapped call's result
 * back unchanged as the value of run.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure105 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure105(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance is read from args[0] passed to run, not from state, while the String
        // argument stays the one captured in state[1].
        return SchedulerFacadeImpl.getJobUuids_aroundBody104(((SchedulerFacadeImpl) args[0]), (String) state[1]);
    }
}
