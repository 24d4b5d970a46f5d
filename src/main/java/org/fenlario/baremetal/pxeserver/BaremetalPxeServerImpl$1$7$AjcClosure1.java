/*
 * Around-closure for the done handler: runs handle_aroundBody0 with the handler from args[0] and
 * the flow data map held in slot 1 of its captured state.
 */
package org.fenlario.baremetal.pxeserver;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalPxeServerImpl$1$7$AjcClosure1 extends AroundClosure {
	public BaremetalPxeServerImpl$1$7$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalPxeServerImpl$1$7.handle_aroundBody0((BaremetalPxeServerImpl$1$7) args[0],
				(Map) state[1]);
		return null;
	}
}
