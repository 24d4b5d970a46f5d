/*
 * Carries a captured call of StartVmInstanceFlow.startVmInstance into the AsyncSafe around advice
 * and replays it into startVmInstanceBody when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;

public class StartVmInstanceFlowClosure extends AroundClosure {
    public StartVmInstanceFlowClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // Reads only the state array, in the order startVmInstance packed it, so a different order
        // would fail with ClassCastException; it returns null because the body is void.
        StartVmInstanceFlow.startVmInstanceBody((StartVmInstanceFlow) state[0],
                (APICreateVmInstanceFromTemplatedVmInstanceMsg) state[1],
                (CloneVmInstanceInventory) state[2],
                (WhileCompletion) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
