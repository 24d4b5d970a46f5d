/*
 * Holds the flow data map so the AsyncBackupAspect around advice can run the done-handler body:
 * run takes the handler from args[0] and the map from index 1.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceKvmBackend$7$3$AjcClosure1 extends AroundClosure {
	public PciDeviceKvmBackend$7$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		PciDeviceKvmBackend$7$3.handle_aroundBody0((PciDeviceKvmBackend$7$3)args[0], (Map)state[1]);
		return null;
	}
}
