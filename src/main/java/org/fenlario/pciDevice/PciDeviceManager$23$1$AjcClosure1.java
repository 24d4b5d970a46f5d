/*
 * Around-closure for the done handler PciDeviceManager$23$1. run casts args[0] to the handler and
 * state[1] to the flow data Map, calls handle_aroundBody0, and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$23$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$23$1.handle_aroundBody0(((org.fenlario.pciDevice.PciDeviceManager$23$1) (args[0])), ((java.util.Map) (state[1])));
        return null;
    }
}
