/*
 * Closure whose run passes args[0] as PciDeviceManager$7$1 and the ErrorCode from stored state
 * index 1 to fail_aroundBody6.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$7$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$7$1$AjcClosure7(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$7$1.fail_aroundBody6((org.fenlario.pciDevice.PciDeviceManager$7$1) (args[0]), (org.fenlario.header.errorcode.ErrorCode) (state[1]));
		return null;
	}
}
