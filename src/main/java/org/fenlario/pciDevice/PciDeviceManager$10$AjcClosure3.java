/*
 * AspectJ around closure: when proceeded, it runs PciDeviceManager$10.success_aroundBody2 on the
 * instance in args[0], which applies the next advice layer.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$10$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        PciDeviceManager$10.success_aroundBody2((PciDeviceManager$10) args[0]);
        return null;
    }
}
