/*
 * The async-backup aspect calls this around-closure to run done_aroundBody0 of
 * PciDeviceManager$26$2, taking the completion from the run arguments and the error list from
 * saved state.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PciDeviceManager$26$2$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$26$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = super.state;
        PciDeviceManager$26$2.done_aroundBody0((PciDeviceManager$26$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
