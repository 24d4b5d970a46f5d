/*
 * Failure closure that fail() gives to AsyncBackupAspect; run forwards the target in args[0] and
 * the error code captured at state slot 1 to fail_aroundBody6.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$20$1$AjcClosure7 extends AroundClosure {
	public PciDeviceManager$20$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20$1.fail_aroundBody6((PciDeviceManager$20$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
