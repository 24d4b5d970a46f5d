/*
 * Innermost failure closure for PciDeviceManager$35: run takes the completion from args[0] and the
 * ErrorCode from stored state index 1, then calls fail_aroundBody4 to log.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$35$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$35$AjcClosure5(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$35.fail_aroundBody4((org.fenlario.pciDevice.PciDeviceManager$35) (args[0]), (org.fenlario.header.errorcode.ErrorCode) (state[1]));
		return null;
	}
}
