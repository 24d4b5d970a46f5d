/*
 * An AroundClosure whose run hands the PciDeviceManager$2 in args[0] to its static
 * success_aroundBody2 and returns null.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$2$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PciDeviceManager$2.success_aroundBody2((PciDeviceManager$2) args[0]);
        return null;
    }
}
