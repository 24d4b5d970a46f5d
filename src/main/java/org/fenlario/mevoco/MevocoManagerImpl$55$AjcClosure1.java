/*
 * Closure that AsyncSafeAspect runs for addVolumeToVm. All five values come from its captured
 * state: the flow, the chunk, the VM inventory, the While item completion and the join point. It
 * passes them on to addVolumeToVmBody.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;

public class MevocoManagerImpl$55$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$55$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$55.addVolumeToVmBody((MevocoManagerImpl$55) state[0],
                (MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk) state[1],
                (CloneVmInstanceInventory) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
