/*
 * Outer failure closure: calls fail_aroundBody6 with the completion from args[0] and the error
 * code stored in slot 1 of its state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$1$6$1$AjcClosure7 extends AroundClosure {
	public BaremetalPxeServerImpl$1$6$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$6$1.fail_aroundBody6((BaremetalPxeServerImpl$1$6$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
