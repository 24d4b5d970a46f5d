/*
 * Around-closure that runs handle_aroundBody2 of PciDeviceManager$26$3$1 when the transaction
 * aspect proceeds, passing the handler and the flow data.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$26$3$1$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$26$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = super.state;
        PciDeviceManager$26$3$1.handle_aroundBody2((PciDeviceManager$26$3$1) args[0], (Map) state[1]);
        return null;
    }
}
