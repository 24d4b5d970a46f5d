package org.fenlario.pciDevice;

public class PciDeviceManager$24$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$24$1$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Around-closure on the outer success layer of PciDeviceManager$24$1: it casts args[0] to the
     * completion, calls success_aroundBody2, and returns null.
     */
    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$24$1.success_aroundBody2(((org.fenlario.pciDevice.PciDeviceManager$24$1) (args[0])));
        return null;
    }
}
