/*
 * Lets around advice proceed into volumeBeforeExpunge_aroundBody124 with a captured
 * VolumeInventory and Completion, returning null once the void call comes back.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;

public class SchedulerFacadeImpl$AjcClosure125 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure125(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Every argument comes from state in the order instance, VolumeInventory, Completion,
        // JoinPoint, so args given to run have no effect.
        SchedulerFacadeImpl.volumeBeforeExpunge_aroundBody124(((SchedulerFacadeImpl) state[0]), (VolumeInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
