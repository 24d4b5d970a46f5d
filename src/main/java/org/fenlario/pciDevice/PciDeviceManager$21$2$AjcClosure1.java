/*
 * Closure that the error handler gives to AsyncBackupAspect; run passes the handler from args[0],
 * the error code from state slot 1 and the data map from slot 2.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$21$2$AjcClosure1 extends AroundClosure {
	public PciDeviceManager$21$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$21$2.handle_aroundBody0((PciDeviceManager$21$2) args[0], (ErrorCode) state[1],
				(java.util.Map) state[2]);
		return null;
	}
}
