/*
 * Closure whose run casts args[0] to PciDeviceManager$7$1, calls its success_aroundBody0 for an
 * around advice and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$7$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$7$1$AjcClosure1(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$7$1.success_aroundBody0((org.fenlario.pciDevice.PciDeviceManager$7$1) (args[0]));
		return null;
	}
}
