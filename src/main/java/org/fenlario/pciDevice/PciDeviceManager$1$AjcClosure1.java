/*
 * AspectJ around closure: when proceeded, it runs PciDeviceManager$1.success_aroundBody0, the
 * innermost success body, on the instance in args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$1$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        PciDeviceManager$1.success_aroundBody0((PciDeviceManager$1) args[0]);
        return null;
    }
}
