/*
 * Outer failure layer for PciDeviceManager$35: run passes args[0] and the ErrorCode at stored
 * state index 1 to fail_aroundBody6, which wraps the logging body in the next advice.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$35$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$35$AjcClosure7(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$35.fail_aroundBody6((org.fenlario.pciDevice.PciDeviceManager$35) (args[0]), (org.fenlario.header.errorcode.ErrorCode) (state[1]));
		return null;
	}
}
