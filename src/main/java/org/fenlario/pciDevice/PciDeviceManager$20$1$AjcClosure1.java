/*
 * AspectJ around closure whose run calls PciDeviceManager$20$1.success_aroundBody0 on the target
 * in args[0], ending the success chain.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$20$1$AjcClosure1 extends AroundClosure {
	public PciDeviceManager$20$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20$1.success_aroundBody0((PciDeviceManager$20$1) args[0]);
		return null;
	}
}
