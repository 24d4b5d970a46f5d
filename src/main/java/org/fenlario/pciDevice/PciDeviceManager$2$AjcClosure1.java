/*
 * An AroundClosure whose run hands the PciDeviceManager$2 in args[0] to its static
 * success_aroundBody0 and returns null.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$2$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PciDeviceManager$2.success_aroundBody0((PciDeviceManager$2) args[0]);
        return null;
    }
}
