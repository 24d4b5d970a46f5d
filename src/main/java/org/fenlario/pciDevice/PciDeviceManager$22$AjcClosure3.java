/*
 * Closure whose run calls PciDeviceManager$22.success_aroundBody2 on the target in args[0],
 * reading no slot of the captured state.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$22$AjcClosure3 extends AroundClosure {
	public PciDeviceManager$22$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$22.success_aroundBody2((PciDeviceManager$22) args[0]);
		return null;
	}
}
