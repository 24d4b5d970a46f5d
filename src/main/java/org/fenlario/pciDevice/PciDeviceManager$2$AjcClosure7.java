/*
 * An AroundClosure whose run passes the PciDeviceManager$2 from args[0] and the ErrorCode held in
 * its state[1] to fail_aroundBody6, then returns null.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$2$AjcClosure7 extends AroundClosure {
    public PciDeviceManager$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PciDeviceManager$2.fail_aroundBody6((PciDeviceManager$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
