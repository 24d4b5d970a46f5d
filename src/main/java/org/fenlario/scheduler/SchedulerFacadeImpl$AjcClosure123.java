/*
 * Lets around advice proceed into afterDeleteVolume_aroundBody122 with a captured VolumeInventory
 * and Completion, returning null after the void call.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;

public class SchedulerFacadeImpl$AjcClosure123 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure123(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is instance, VolumeInventory, Completion, JoinPoint; the args passed to
        // run are not read.
        SchedulerFacadeImpl.afterDeleteVolume_aroundBody122(((SchedulerFacadeImpl) state[0]), (VolumeInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
