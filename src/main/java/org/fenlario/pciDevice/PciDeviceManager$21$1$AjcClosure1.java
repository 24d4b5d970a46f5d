/*
 * Closure that handle gives to AsyncBackupAspect; run passes the handler from args[0] and the data
 * map from state slot 1 to handle_aroundBody0.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$21$1$AjcClosure1 extends AroundClosure {
	public PciDeviceManager$21$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$21$1.handle_aroundBody0((PciDeviceManager$21$1) args[0], (java.util.Map) state[1]);
		return null;
	}
}
