/*
 * Around-closure that runs handle_aroundBody0 of PciDeviceManager$26$3$2 when the async-backup
 * aspect proceeds, passing the handler and then the error code and flow data from saved state.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$26$3$2$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$26$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = super.state;
        PciDeviceManager$26$3$2.handle_aroundBody0((PciDeviceManager$26$3$2) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
