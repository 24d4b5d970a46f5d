/*
 * Adapts StopPausedVmFlow's per-VM stop body to AsyncSafeAspect. run unpacks the flow, the error
 * list, the VM, the completion and the join point, in that order, from the five-slot state array
 * built in stopVm, then returns null because the body is void.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceInventory;

// Lets the aspect invoke the per-VM stop body
public class StopPausedVmFlowClosure1 extends AroundClosure {
    public StopPausedVmFlowClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] params = (Object[])this.state;
        StopPausedVmFlow.stopVm_aroundBody0((StopPausedVmFlow)params[0], (ErrorCodeList)params[1], (CloneVmInstanceInventory)params[2], (WhileCompletion)params[3], (JoinPoint)params[4]);
        return null;
    }
}
