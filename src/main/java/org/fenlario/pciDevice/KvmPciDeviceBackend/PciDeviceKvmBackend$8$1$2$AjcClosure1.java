/*
 * Holds the While's done completion and the collected error list as an AspectJ around-closure, so
 * the advice can run doneBody when it proceeds.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PciDeviceKvmBackend$8$1$2$AjcClosure1 extends AroundClosure {
    public PciDeviceKvmBackend$8$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The completion is read from the proceed arguments and the error list from the state
        // captured at construction.
        PciDeviceKvmBackend$8$1$2.doneBody((PciDeviceKvmBackend$8$1$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
