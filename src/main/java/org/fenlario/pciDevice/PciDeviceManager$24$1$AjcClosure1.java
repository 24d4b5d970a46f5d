package org.fenlario.pciDevice;

public class PciDeviceManager$24$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$24$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Around-closure that runs the success body of PciDeviceManager$24$1: it casts args[0] to the
     * completion, calls success_aroundBody0, and returns null.
     */
    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$24$1.success_aroundBody0(((org.fenlario.pciDevice.PciDeviceManager$24$1) (args[0])));
        return null;
    }
}
