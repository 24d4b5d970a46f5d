/*
 * Lets around advice proceed into managementNodeReady_aroundBody118, which takes only the
 * instance, and returns null.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;

public class SchedulerFacadeImpl$AjcClosure119 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure119(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance is taken from state[0]; the args passed to run are not read.
        SchedulerFacadeImpl.managementNodeReady_aroundBody118(((SchedulerFacadeImpl) state[0]));
        return null;
    }
}
