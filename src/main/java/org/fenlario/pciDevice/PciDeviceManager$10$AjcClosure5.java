/*
 * AspectJ around closure that runs PciDeviceManager$10.fail_aroundBody4. It takes the instance
 * from args[0] and the ErrorCode from state[1], which was captured at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$10$AjcClosure5 extends AroundClosure {
    public PciDeviceManager$10$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        PciDeviceManager$10.fail_aroundBody4((PciDeviceManager$10) args[0], (ErrorCode) temp[1]);
        return null;
    }
}
