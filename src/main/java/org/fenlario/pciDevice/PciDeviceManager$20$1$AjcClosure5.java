/*
 * Innermost failure closure: run passes the target from args[0] and the error code from captured
 * state slot 1 to fail_aroundBody4.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$20$1$AjcClosure5 extends AroundClosure {
	public PciDeviceManager$20$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20$1.fail_aroundBody4((PciDeviceManager$20$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
