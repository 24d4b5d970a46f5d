/*
 * Closure whose run calls PciDeviceManager$22.success_aroundBody0 with the target from args[0]; no
 * slot of the captured state is read.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$22$AjcClosure1 extends AroundClosure {
	public PciDeviceManager$22$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$22.success_aroundBody0((PciDeviceManager$22) args[0]);
		return null;
	}
}
