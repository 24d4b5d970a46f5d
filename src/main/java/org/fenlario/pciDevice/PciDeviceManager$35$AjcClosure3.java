/*
 * Outer success layer for PciDeviceManager$35: run casts args[0] to the completion and enters
 * success_aroundBody2, which wraps the logging body in the next advice.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$35$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$35$AjcClosure3(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$35.success_aroundBody2((org.fenlario.pciDevice.PciDeviceManager$35) (args[0]));
		return null;
	}
}
