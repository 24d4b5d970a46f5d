/*
 * Around-closure for the error handler PciDeviceManager$23$2. run casts args[0] to the handler,
 * state[1] to the ErrorCode and state[2] to the flow data Map, calls handle_aroundBody0, and
 * returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$23$2$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$23$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$23$2.handle_aroundBody0(((org.fenlario.pciDevice.PciDeviceManager$23$2) (args[0])), ((org.fenlario.header.errorcode.ErrorCode) (state[1])), ((java.util.Map) (state[2])));
        return null;
    }
}
