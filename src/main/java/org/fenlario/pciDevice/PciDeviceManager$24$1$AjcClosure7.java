/*
 * Around-closure on the outer fail layer of PciDeviceManager$24$1: it takes the completion from
 * args[0] and the ErrorCode from state[1], calls fail_aroundBody6, and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$24$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$24$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$24$1.fail_aroundBody6(((org.fenlario.pciDevice.PciDeviceManager$24$1) (args[0])), ((org.fenlario.header.errorcode.ErrorCode) (state[1])));
        return null;
    }
}
