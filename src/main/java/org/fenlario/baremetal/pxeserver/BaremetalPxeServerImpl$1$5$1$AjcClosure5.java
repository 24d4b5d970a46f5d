/*
 * Inner failure closure: runs fail_aroundBody4 with the completion from args[0] and the error code
 * from slot 1 of the captured state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$1$5$1$AjcClosure5 extends AroundClosure {
	public BaremetalPxeServerImpl$1$5$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$5$1.fail_aroundBody4((BaremetalPxeServerImpl$1$5$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
