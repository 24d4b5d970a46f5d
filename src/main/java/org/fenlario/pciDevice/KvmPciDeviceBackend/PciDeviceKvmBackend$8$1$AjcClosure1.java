/*
 * Captures the flow, the detach message, the per-item completion and the join point so
 * AsyncSafeAspect's around advice can invoke sendDetachBody. Unlike the reply closures, it reads
 * all four values from the state captured at construction.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.DetachNicFromVmMsg;

public class PciDeviceKvmBackend$8$1$AjcClosure1 extends AroundClosure {
    public PciDeviceKvmBackend$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciDeviceKvmBackend$8$1.sendDetachBody((PciDeviceKvmBackend$8$1) state[0], (DetachNicFromVmMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
