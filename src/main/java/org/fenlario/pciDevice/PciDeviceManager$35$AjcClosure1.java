/*
 * Lets an around advice on PciDeviceManager$35.success reach the logging body: run casts args[0]
 * back to the completion, calls success_aroundBody0 and returns null.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$35$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$35$AjcClosure1(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$35.success_aroundBody0((org.fenlario.pciDevice.PciDeviceManager$35) (args[0]));
		return null;
	}
}
