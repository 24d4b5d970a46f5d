/*
 * Around-closure for PciDeviceManager$24$2: run casts args[0] to the completion and state[1] to
 * the ErrorCodeList, calls done_aroundBody0, and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$24$2$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$24$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$24$2.done_aroundBody0(((org.fenlario.pciDevice.PciDeviceManager$24$2) (args[0])), ((org.fenlario.header.errorcode.ErrorCodeList) (state[1])));
        return null;
    }
}
