/*
 * Around-closure for the failure path of BaremetalPxeServerImpl$1$4$1: running it calls
 * fail_aroundBody6 with the completion from args[0] and the error code held in slot 1 of its
 * captured state.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$1$4$1$AjcClosure7 extends AroundClosure {
	public BaremetalPxeServerImpl$1$4$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$4$1.fail_aroundBody6((BaremetalPxeServerImpl$1$4$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
