/*
 * Lets around advice proceed into isJobPermitted_aroundBody116 and returns its boolean answer as
 * an Object.
 */
package org.fenlario.scheduler;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SchedulerFacadeImpl$AjcClosure117 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure117(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive because run must return Object; the target
        // comes from args[0], the String from state[1].
        return Conversions.booleanObject(SchedulerFacadeImpl.isJobPermitted_aroundBody116(((SchedulerFacadeImpl) args[0]), (String) state[1]));
    }
}
