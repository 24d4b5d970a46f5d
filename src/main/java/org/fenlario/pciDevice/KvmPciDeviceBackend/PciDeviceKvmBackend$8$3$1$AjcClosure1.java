/*
 * Holds the sync reply callback and its reply as an AspectJ around-closure, so the advice can run
 * that callback's runBody when it proceeds.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PciDeviceKvmBackend$8$3$1$AjcClosure1 extends AroundClosure {
    public PciDeviceKvmBackend$8$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The callback is read from the proceed arguments and the reply from the state captured at
        // construction.
        PciDeviceKvmBackend$8$3$1.runBody((PciDeviceKvmBackend$8$3$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
