/*
 * AspectJ around closure that success() gives to AsyncBackupAspect; run continues into
 * success_aroundBody2 with the target taken from args[0].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$20$1$AjcClosure3 extends AroundClosure {
	public PciDeviceManager$20$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20$1.success_aroundBody2((PciDeviceManager$20$1) args[0]);
		return null;
	}
}
