/*
 * Around-closure whose run ignores its args parameter and reads everything from state. It casts
 * the five entries to the PciDeviceManager$24 instance, the KVM host inventory, the PCI device,
 * the WhileCompletion and the JoinPoint, calls lambda$0_aroundBody0 with them, and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$24$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PciDeviceManager$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        org.fenlario.pciDevice.PciDeviceManager$24.lambda$0_aroundBody0(((org.fenlario.pciDevice.PciDeviceManager$24) (state[0])), ((org.fenlario.kvm.KVMHostInventory) (state[1])), ((org.fenlario.pciDevice.PciDeviceVO) (state[2])), ((org.fenlario.header.core.WhileCompletion) (state[3])), ((org.aspectj.lang.JoinPoint) (state[4])));
        return null;
    }
}
