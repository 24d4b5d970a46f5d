/*
 * Around-closure whose run calls handle_aroundBody0 of BaremetalPxeServerImpl$1$8 with the handler
 * from args[0], the error code from slot 1 and the data map from slot 2.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalPxeServerImpl$1$8$AjcClosure1 extends AroundClosure {
	public BaremetalPxeServerImpl$1$8$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$8.handle_aroundBody0((BaremetalPxeServerImpl$1$8) args[0],
				(ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
