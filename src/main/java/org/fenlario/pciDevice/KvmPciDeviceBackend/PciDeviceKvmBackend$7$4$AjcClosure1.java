/*
 * Holds the error code and data map so the AsyncBackupAspect around advice can run the
 * error-handler body: run takes the handler from args[0], the error from index 1 and the map from
 * index 2.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceKvmBackend$7$4$AjcClosure1 extends AroundClosure {
	public PciDeviceKvmBackend$7$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		PciDeviceKvmBackend$7$4.handle_aroundBody0((PciDeviceKvmBackend$7$4)args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
