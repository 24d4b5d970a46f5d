/*
 * Lets around advice proceed into nodeLeft_aroundBody120 with the captured ManagementNodeInventory
 * and returns null.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.managementnode.ManagementNodeInventory;

public class SchedulerFacadeImpl$AjcClosure121 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure121(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0] given to run, while the inventory and JoinPoint stay as
        // captured in state[1] and state[2].
        SchedulerFacadeImpl.nodeLeft_aroundBody120(((SchedulerFacadeImpl) args[0]), (ManagementNodeInventory) state[1], (JoinPoint) state[2]);
        return null;
    }
}
