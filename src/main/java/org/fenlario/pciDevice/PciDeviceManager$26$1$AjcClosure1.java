/*
 * The async-backup aspect calls this around-closure to run the reply body of
 * PciDeviceManager$26$1, taking the callback from the run arguments and the reply from saved
 * state.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PciDeviceManager$26$1$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$26$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = super.state;
        PciDeviceManager$26$1.run_aroundBody0((PciDeviceManager$26$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
